/*
 * Main screen that shows three H5 web fragments, each loading a URL from UrlUtil, in a tabbed
 * container with icons and labels. initData hands this activity to the home init presenter.
 * initView passes the fragments and tab resources to the container, and finish strips the window's
 * views before closing.
 */
package com.xys.works.ui.activity;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.xys.works.R;
import com.xys.works.common.BaseActivity;
import com.xys.works.databinding.ActivityMainBinding;
import com.xys.works.presenter.home.impl.InitHomePresenterImpl;
import com.xys.works.ui.fragment.H5Fragment;
import com.xys.works.util.LogUtil;
import com.xys.works.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    ActivityMainBinding binding;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        new InitHomePresenterImpl().initData(this);
    }

    @Override
    protected void initView() {
        // dataBinding comes from the base class; the cast holds only while attachLayoutRes returns
        // activity_main.
        binding = (ActivityMainBinding) dataBinding;
        //初始化fragment
        List<Fragment> fragmentList = new ArrayList<>();
        // The fragments, icons and labels below are all built in the same Home, Works, Mine order.
        fragmentList.add(H5Fragment.newInstance(UrlUtil.getActivityUrl()));//Home
        fragmentList.add(H5Fragment.newInstance(UrlUtil.getWorksUrl()));//Works
        fragmentList.add(H5Fragment.newInstance(UrlUtil.getMineUrl()));//Mine

        //初始化
        int[] radioBtnImgResIDList = new int[]{R.drawable.radiobutton_activity, R.drawable.radiobutton_image3, R.drawable.radiobutton_image5};
        String[] radioBtnTxtList = new String[]{getResources().getString(R.string.home_button_value2),
                getResources().getString(R.string.home_button_value3),
                getResources().getString(R.string.home_button_value5)};

        binding.tfxMainPage.initData(fragmentList, radioBtnImgResIDList, radioBtnTxtList, this);

        LogUtil.e(TAG, "UrlUtil.getActivityUrl():"+UrlUtil.getActivityUrl());
    }

    @Override
    public void finish() {
        //清空窗口中的所有视图
        ((ViewGroup)this.getWindow().getDecorView())
                .removeAllViews();
        super.finish();
    }
}
