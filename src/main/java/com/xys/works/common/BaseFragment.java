/*
 * Base fragment that inflates its layout through data binding once and keeps the root view for
 * reuse when the view is recreated. onCreateView runs initView and then initData only on the first
 * inflation; later calls return the cached root. setUserVisibleHint and onResume both lead to
 * onVisibleToUser and, once per instance, onFirstVisibleToUser, while onPause leads to
 * onInVisibleToUser.
 */
package com.xys.works.common;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    protected Class<? extends BaseFragment> TAG;
    /**
     * 缓存的根视图，避免重复加载
     */
    protected View inflate;
    Unbinder unbinder;
    protected ViewDataBinding dataBinding;
    /**
     * Set on first inflation and never reset, since the root view is kept for the fragment's
     * lifetime.
     */
    private boolean mIsViewInflated = false;         //判断视图是否已经inflated
    /**
     * Cleared the first time onFirstVisibleToUser runs, so that hook fires once per fragment
     * instance even when the view is recreated.
     */
    private boolean mIsFirstToUser = true;            //判断是否已经执行过初始化操作

    /**
     * fragment加载的xml
     */
    protected abstract int attachLayoutRes();

    public BaseFragment() {
        // Holds the runtime subclass rather than BaseFragment, because getClass is evaluated on
        // the instance being built.
        TAG = this.getClass();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate != null) {
            // A view can have only one parent, so the cached root is detached from its previous
            // container before being returned; adding it again without this throws
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) inflate.getParent();
            if (parent != null) {
                parent.removeView(inflate);
            }
        } else {
            // attachToParent is false because the fragment framework adds the returned view to the
            // container itself.
            dataBinding = DataBindingUtil.inflate(inflater, attachLayoutRes(), container, false);
            inflate = dataBinding.getRoot();
            mIsViewInflated = true;
            initView();
            initData();
        }
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Nulled after unbinding so a later onDestroyView does not unbind the same bindings
            // again.
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract void initData();

    protected abstract void initView();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first-visible hook fires at most once, and only after the view exists and the
        // fragment is resumed. A hint set before inflation leaves it to onResume.
        if (isVisibleToUser && isResumed() && mIsViewInflated) {
            // Re-enters onResume so the visible hooks run when the hint turns true on an already
            // resumed fragment; that call itself fires onFirstVisibleToUser and clears the flag
            // when it is still set.
            onResume();
            if (mIsFirstToUser) {
                onFirstVisibleToUser();
                mIsFirstToUser = false;
            }
        } else if (!isVisibleToUser) {
            // A false hint counts as leaving the page and runs onPause, and with it
            // onInVisibleToUser, even while the fragment is still resumed.
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisibleToUser();
            if (mIsFirstToUser && mIsViewInflated) {
                onFirstVisibleToUser();
                mIsFirstToUser = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onInVisibleToUser();
    }

    /**
     * 切换当前fragment时重复调用,相当于onResume
     */

    protected void onVisibleToUser() {
    }

    /**
     * 首次对用户可见时调用
     */
    protected void onFirstVisibleToUser() {
    }

    /**
     * 离开当前页面时调用
     */
    protected void onInVisibleToUser() {
    }

}
