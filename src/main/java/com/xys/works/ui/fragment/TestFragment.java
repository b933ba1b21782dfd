/*
 * Demo screen that fills the layout's list with two sample beans through an inline
 * BaseBindingAdapter, which sets each bean as the row's obj variable. Tapping a row shows a toast
 * with its position, and a separate bean is bound to the fragment layout's own obj variable.
 */
package com.xys.works.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.xys.works.R;
import com.xys.works.bean.DatabindTestBean;
import com.xys.works.common.BaseFragment;
import com.xys.works.databinding.FragmentTestBinding;
import com.xys.works.databinding.ViewItemTestdatabindBinding;
import com.xys.works.ui.adapter.BaseBindingAdapter;
import com.xys.works.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TestFragment extends BaseFragment {
    FragmentTestBinding binding;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initView() {
        binding = (FragmentTestBinding) dataBinding;
    }

    @Override
    protected void initData() {
        List<DatabindTestBean> databindTestBeanList = new ArrayList<>();
        databindTestBeanList.add(new DatabindTestBean("zhangsan","1777777777"));
        databindTestBeanList.add(new DatabindTestBean("zhangsan",""));
        BaseBindingAdapter<DatabindTestBean,ViewItemTestdatabindBinding> adapter = new BaseBindingAdapter<DatabindTestBean, ViewItemTestdatabindBinding>(getContext(),databindTestBeanList,R.layout.view_item_testdatabind) {


            @Override
            public void bindObj(ViewItemTestdatabindBinding binding, DatabindTestBean obj) {
                binding.setObj(obj);
            }
        };
        // The list is already in place at this point because the adapter holds the list passed to
        // its constructor and reports that list's size as the row count.
        binding.lvHomeTest.setAdapter(adapter);
        binding.lvHomeTest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is zero-based, so tapping the second row, whose bean has an empty phone
                // string, shows 点击1.
                ToastUtil.showToast("点击"+position);
            }
        });


        binding.setObj(new DatabindTestBean("name","17728282828"));
    }
}
