/*
 * Profile tab that connects a personal data text and a script test button from the inflated layout
 * to one click handler. That handler opens the matching activity for whichever view was tapped.
 */
package com.xys.works.ui.fragment.home;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xys.works.R;
import com.xys.works.common.BaseFragment;
import com.xys.works.ui.activity.PersionDataActivity;
import com.xys.works.ui.activity.TestWebActivity;

public class MeFragment extends BaseFragment implements View.OnClickListener {


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        TextView tvMePersiondata = inflate.findViewById(R.id.tv_me_persiondata);
        Button btMeJstest = inflate.findViewById(R.id.bt_me_jstest);
        // Both views share this fragment as their listener, and onClick tells them apart by view
        // id.
        tvMePersiondata.setOnClickListener(this);
        btMeJstest.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    public void testJS(View view) {
    }

    @Override
    public void onClick(View view) {
        // The intent starts as null, and the default branch returns before startActivity, so only
        // the two registered ids reach it with an intent set.
        Intent intent=null;
        switch (view.getId()) {
            case R.id.tv_me_persiondata :
                intent = new Intent(getActivity(), PersionDataActivity.class);
                break;
            case R.id.bt_me_jstest:
                intent = new Intent(getActivity(), TestWebActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }
}
