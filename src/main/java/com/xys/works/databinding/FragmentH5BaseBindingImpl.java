/*
 * Fills in FragmentH5BaseBinding, where the SwipeRefreshLayout is the root in slot 0 and the web
 * view is found by id and put in slot 1. The dirty flags have a title bit 0x1 and an invalidation
 * bit 0x2. setTitle only stores the string and executeBindings only clears the flags, so a rebind
 * writes to no view.
 */
package com.xys.works.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.xys.works.BR;
import com.xys.works.R;

public class FragmentH5BaseBindingImpl extends FragmentH5BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the view with R.id.webView at index 1, which the constructor casts to
        // BridgeWebView.
        sViewsWithIds.put(R.id.webView, 1);
    }

    public FragmentH5BaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // An array size of 2 covers the root at 0 and the web view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentH5BaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SwipeRefreshLayout) bindings[0]
            , (BridgeWebView) bindings[1]
            );
        // The root is sr1 itself, so there is no separate root field; its tag is cleared before
        // setRootTag stores the binding there.
        this.sr1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 replaces the all-ones start value, so hasPendingBindings is true until the
            // next executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.title is handled and other ids return false; a value that is not a String throws
        // ClassCastException.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        // Only stores the value; no dirty bit is set, no listener is notified and no rebind is
        // requested.
        this.mTitle = Title;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pass, because no view is bound to an expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Title
        flag 1 (0x2L): null
    flag mapping end*/
}
