/*
 * Fills in FragmentHomeBinding for a layout whose only mapped view is the root LinearLayout. It
 * accepts two variables, title and obj, through setVariable or their setters. Both setters only
 * store the value. The dirty flags have bits 0x1 for the title, 0x2 for obj and 0x4 for
 * invalidation, and executeBindings only clears them.
 */
package com.xys.works.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.xys.works.bean.DatabindTestBean;
import com.xys.works.BR;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is needed, because the root is the only view mapped and it is found by its
        // binding tag.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;

    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // An array size of 1 holds just the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the third bit, after Title at 0x1 and Obj at 0x2; it replaces the all-ones
            // start value.
            mDirtyFlags = 0x4L;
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
        // Title and obj are the two ids handled; any other id returns false and changes nothing.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.obj == variableId) {
            // A value that is not a DatabindTestBean throws ClassCastException here.
            setObj((DatabindTestBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(String Title) {
        // Stores the value only; no flag is set and no rebind is requested.
        this.mTitle = Title;
    }
    public void setObj(DatabindTestBean Obj) {
        // Stores the bean only; changes inside the bean are not observed, because onFieldChange
        // always returns false.
        this.mObj = Obj;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is bound to an expression, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Title
        flag 1 (0x2L): Obj
        flag 2 (0x4L): null
    flag mapping end*/
}
