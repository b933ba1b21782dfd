/*
 * Profile screen with two text views. initView looks them up and initData writes to them, so
 * initView has to run first. initData fills them from the stored user, or shows a not-logged-in
 * placeholder.
 */
package com.xys.works.ui.activity;

import android.widget.TextView;

import com.xys.works.R;
import com.xys.works.bean.User;
import com.xys.works.common.BaseActivity;
import com.xys.works.util.UserUtil;

/**
 * 个人资料：显示已登录用户的昵称和手机号
 */
public class PersionDataActivity extends BaseActivity {

    private TextView tv_persion_nickname;
    private TextView tv_persion_phone;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_persion_data;
    }

    @Override
    protected void initView() {
        setCenterText("个人资料");
        tv_persion_nickname = findViewById(R.id.tv_persion_nickname);
        tv_persion_phone = findViewById(R.id.tv_persion_phone);
    }

    @Override
    protected void initData() {
        User user = UserUtil.getUser();
        // With no stored user, the nickname shows the not-logged-in text and the phone field is
        // blanked.
        if (user != null) {
            tv_persion_nickname.setText(user.getNickName());
            tv_persion_phone.setText(user.getPhone());
        } else {
            tv_persion_nickname.setText("未登录");
            tv_persion_phone.setText("");
        }
    }
}
