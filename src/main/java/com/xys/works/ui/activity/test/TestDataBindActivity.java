/*
 * Screen that shows the activity_test_mvp layout under a custom centre title. When changeValue
 * runs, it replaces the layout's bound title variable with a new string, and data binding then
 * refreshes the views that use it.
 */
package com.xys.works.ui.activity.test;

import android.view.View;

import com.xys.works.R;
import com.xys.works.common.BaseActivity;
import com.xys.works.databinding.ActivityTestMvpBinding;

public class TestDataBindActivity extends BaseActivity {

    ActivityTestMvpBinding binding;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_test_mvp;
    }

    @Override
    protected void initView() {
        binding = (ActivityTestMvpBinding) dataBinding;
        setCenterText("自定义标题");
    }

    @Override
    protected void initData() {

    }

    public void changeValue(View view) {
        binding.setTitle("新的title");
    }
}
