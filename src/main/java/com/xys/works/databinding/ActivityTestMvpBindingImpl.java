/*
 * Keeps tvTestV1's text in step with the title variable using two dirty bits: 0x1 for a title
 * change and 0x2 for a full invalidation. setTitle, or setVariable with BR.title, stores the
 * value, sets 0x1, notifies listeners and requests a rebind. executeBindings later copies and
 * clears the flags under the lock, then writes the title if either bit was set. Both views are
 * found through binding tags, so the id table is null.
 */
package com.xys.works.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.xys.works.BR;

public class ActivityTestMvpBindingImpl extends ActivityTestMvpBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is needed because the root and the TextView both carry binding tags, which
        // mapBindings uses to fill slots 0 and 1.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;

    public ActivityTestMvpBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityTestMvpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The TextView had a binding tag for mapping; clearing it leaves the view's tag free.
        this.tvTestV1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x2, which executeBindings' 0x3 mask also matches, so the first rebind
            // writes the current title even if setTitle was never called.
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
        // Only BR.title is handled and any other id returns false; a value that is not a String
        // throws ClassCastException at the cast.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The OR keeps any other pending bit, and the shared lock stops this bit from being
            // lost between executeBindings' copy and its reset.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that the title changed, before the view
        // itself is updated.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under one lock means each change is seen by exactly one pass;
            // changes made later set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = mTitle;
        // Example: after setTitle("A") the flags are 0x1, and 0x1 & 0x3 is 1, so tvTestV1 shows
        // "A"; with flags 0 the view is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTestV1, Title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Title
        flag 1 (0x2L): null
    flag mapping end*/
}
