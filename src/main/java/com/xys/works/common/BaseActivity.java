/*
 * Base screen that puts every subclass layout under a shared title bar and reports page sessions
 * to Umeng analytics. onCreate calls the overridden setContentView, which clears the content frame
 * and builds a vertical container holding the header. It then inflates the subclass layout from
 * attachLayoutRes() beneath the header through data binding, binds ButterKnife, and runs initView
 * and then initData. The header views are looked up once and kept in fields, so the setter helpers
 * only work after setContentView has run. The left image defaults to a back arrow whose click
 * calls back().
 */
package com.xys.works.common;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.xys.works.R;
import com.xys.works.app.MyApplication;
import com.xys.works.global.Constant;
import com.xys.works.util.SPUtil;
import com.xys.works.util.StatusBarUtil;

public abstract class BaseActivity extends FragmentActivity {
    public static final String TAG = BaseActivity.class.getSimpleName();
    public TextView tv_base_centerText;
    public TextView tv_base_rightText;
    public LinearLayout parentLinearLayout;
    public ImageView iv_base_leftimage, iv_base_rightimage;
    /**
     * Binding of the subclass body layout, typed as the generic ViewDataBinding, so a subclass
     * needs a cast to reach its generated binding class.
     */
    public ViewDataBinding dataBinding;
    private TextView tv_base_lefttext, tv_base_right_imgdecs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through the overridden setContentView below, so all header, binding and
        // initView/initData work finishes before onCreate returns to the subclass.
        setContentView(attachLayoutRes());
    }

    protected abstract int attachLayoutRes();

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session call runs only when the boolean stored under
        // Constant.SPKEY_isAllowUseAgreePrivacy is true; onPause checks the same key before its
        // matching call.
        if (SPUtil.getBooleanValueFromSP(Constant.SPKEY_isAllowUseAgreePrivacy)) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (SPUtil.getBooleanValueFromSP(Constant.SPKEY_isAllowUseAgreePrivacy)) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        //绑定ActivityList
        MyApplication.getInstance().addActivity(this);
        /** 创建头部布局 * */
        initHeadContentView(R.layout.base_activity_head);
        // The layoutResID argument is not used: the body is inflated from attachLayoutRes() into
        // parentLinearLayout with attach set to true, so it sits below the header in the vertical
        // container.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), attachLayoutRes(), parentLinearLayout, true);
        // ButterKnife binding must follow inflation, since the views it looks up only exist once
        // the body is attached; initView and initData then run with those fields ready.
        ButterKnife.bind(this);
        initView();
        initData();
        MyApplication.getInstance().setCurRunningActivity(this);
    }

    /**
     * 创建根布局并加载头部布局
     *
     * @param resid 头部布局资源
     */
    private void initHeadContentView(int resid) {
        StatusBarUtil.MIUISetStatusBarLightMode(this, true);
        //根布局下的所有直接子View
        ViewGroup group = findViewById(android.R.id.content);
        // Clearing android.R.id.content drops any view set earlier, so the container built here
        // becomes its only child.
        group.removeAllViews();
        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        parentLinearLayout.setClickable(true);
        // Lets the container take system window insets as padding, which keeps the header clear of
        // the status bar.
        parentLinearLayout.setFitsSystemWindows(true);
        group.addView(parentLinearLayout);
        // With attach set to true, inflate returns the root passed in, parentLinearLayout, so the
        // lookups below search the whole container; at this point it holds only the header, so
        // only header views match.
        View headView = LayoutInflater.from(this).inflate(resid, parentLinearLayout, true);
        iv_base_leftimage = headView.findViewById(R.id.iv_base_leftimage);
        tv_base_centerText = headView.findViewById(R.id.tv_base_centerText);
        tv_base_lefttext = headView.findViewById(R.id.tv_base_lefttext);
        tv_base_rightText = headView.findViewById(R.id.tv_base_rightText);
        iv_base_rightimage = headView.findViewById(R.id.iv_base_rightimage);
        tv_base_right_imgdecs = headView.findViewById(R.id.tv_base_right_imgdecs);
        iv_base_leftimage.setImageResource(R.drawable.back_white);
        iv_base_leftimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Default action of the header's left icon; overriding this changes what a tap on that icon
     * does.
     */
    public void back() {
        finish();
    }

    /**
     * 设置右边的文字
     */
    public void setRightText(String text) {
        tv_base_rightText.setText(text);
        tv_base_rightText.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右边图标上面的文字
     */
    public void setRightImgDecsText(String text) {
        tv_base_right_imgdecs.setText(text);
        tv_base_right_imgdecs.setVisibility(View.VISIBLE);
    }

    /**
     * 设置左边的文字
     */
    public void setLeftText(String text) {
        tv_base_lefttext.setText(text);
        tv_base_lefttext.setVisibility(View.VISIBLE);
    }

    /**
     * 设置中间标题
     *
     * @param title 中间标题
     */
    public void setCenterText(String title) {
        tv_base_centerText.setText(title);
    }

    /**
     * 设置标题背景颜色
     *
     * @param color 颜色值
     */
    public void setHeadBackgroudColor(String color) {
        RelativeLayout viewById = findViewById(R.id.rl_base_head);
        // Color.parseColor takes strings such as "#RRGGBB" or "#AARRGGBB", for example "#FF0000"
        // for red, and throws IllegalArgumentException on a string it cannot parse;
        // setCenterTextColor has the same rule.
        viewById.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * 设置中间标题颜色
     *
     * @param color 中间标题颜色
     */
    public void setCenterTextColor(String color) {
        tv_base_centerText.setTextColor(Color.parseColor(color));
    }

    /**
     * 设置左边ImageIcon
     *
     * @param resId 资源
     */
    public void setLeftImage(int resId) {
        iv_base_leftimage.setImageResource(resId);
        iv_base_leftimage.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右边ImageIcon
     *
     * @param resId 资源
     */
    public void setRightImage(int resId) {
        iv_base_rightimage.setImageResource(resId);
        iv_base_rightimage.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏头部
     */
    public void setHeadViewDisable() {
        RelativeLayout viewById = findViewById(R.id.rl_base_head);
        // GONE rather than INVISIBLE, so the header takes no space and the body moves up to the
        // top of the container.
        viewById.setVisibility(View.GONE);
    }

    public void setHeadViewEnable() {
        RelativeLayout viewById = findViewById(R.id.rl_base_head);
        viewById.setVisibility(View.VISIBLE);
    }

    public TextView getTv_base_rightText() {
        return tv_base_rightText;
    }

    public void setTv_base_rightText(TextView tv_base_rightText) {
        // Only swaps the cached reference and leaves the view tree unchanged; later calls such as
        // setRightText then act on the new view.
        this.tv_base_rightText = tv_base_rightText;
    }

    public TextView getTv_base_centerText() {
        return tv_base_centerText;
    }

    public void setTv_base_centerText(TextView tv_base_centerText) {
        this.tv_base_centerText = tv_base_centerText;
    }

    public ImageView getIv_base_leftimage() {
        return iv_base_leftimage;
    }

    public void setIv_base_leftimage(ImageView iv_base_leftimage) {
        this.iv_base_leftimage = iv_base_leftimage;
    }

    public ImageView getIv_base_rightimage() {
        return iv_base_rightimage;
    }

    public void setIv_base_rightimage(ImageView iv_base_rightimage) {
        this.iv_base_rightimage = iv_base_rightimage;
    }

    public TextView getTv_base_rightImgDecsText() {
        return tv_base_right_imgdecs;
    }

    public TextView getTv_base_leftText() {
        return tv_base_lefttext;
    }
}
