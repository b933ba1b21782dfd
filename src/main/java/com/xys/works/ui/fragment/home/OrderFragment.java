/*
 * Order tab that only supplies the fragment_order layout to BaseFragment; its view and data setup
 * steps are empty.
 */
package com.xys.works.ui.fragment.home;

import com.xys.works.R;
import com.xys.works.common.BaseFragment;

public class OrderFragment extends BaseFragment {


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
