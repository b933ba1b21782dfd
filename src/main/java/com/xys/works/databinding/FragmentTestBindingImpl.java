/*
 * Binds fragment_test both ways: the EditText and the title TextView show obj.name, and text typed
 * into the EditText is written back into obj.name. setObj and changes to the observed name field
 * set bits in mDirtyFlags and request a rebind. executeBindings then swaps the flags out under the
 * lock, re-reads obj.name, re-registers the observer and pushes the text to both views. The
 * watcher that drives the write-back is installed only in a pass started by invalidateAll. Bits:
 * 0x1 name changed, 0x4 obj replaced, 0x8 full invalidation.
 */
package com.xys.works.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.xys.works.BR;
import com.xys.works.R;

public class FragmentTestBindingImpl extends FragmentTestBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the list view needs an id lookup, because no expression targets it; mapBindings
        // places it at index 3 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_home_test, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.EditText mboundView2;
    /**
     * Runs after the user edits the EditText. It writes the text into obj.name only when both obj
     * and obj.name are non-null; otherwise the edit is dropped. The set fires onChangeObjName, so
     * the next pass pushes the same text back, which the setText adapter skips when the text is
     * unchanged.
     */
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of obj.name.get()
            //         is obj.name.set(callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.xys.works.bean.DatabindTestBean obj = mObj;
            // obj != null
            boolean objNotNull = false;
            // obj.name
            android.databinding.ObservableField<java.lang.String> objName = null;
            // obj.name != null
            boolean objNameNotNull = false;

            objNotNull = (obj) != (null);
            if (objNotNull) {
                objName = obj.name;
                objNameNotNull = (objName) != (null);
                if (objNameNotNull) {
                    objName.set(callbackArg_0);
                }
            }
        }
    };

    public FragmentTestBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the root, 1 the title and 2 the EditText, found by their layout tags, and
        // 3 the list view, found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTestBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which executeBindings fills with obj.name through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.ListView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 falls inside the 0xd mask, so the next pass rebinds
                // the text and also installs the text watcher.
                mDirtyFlags = 0x8L;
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
        // variable ids: 2 is "title", 1 is "obj"
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.obj == variableId) {
            setObj((com.xys.works.bean.DatabindTestBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        // Only stores the value; no dirty bit is set and executeBindings never reads mTitle, so no
        // view changes.
        this.mTitle = Title;
    }
    @Override
    public void setObj(com.xys.works.bean.DatabindTestBean Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x4 means obj was replaced; it triggers the text update but not the watcher
            // install, which needs 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.obj);
        // notifyPropertyChanged tells listeners on this binding that obj changed; requestRebind
        // then schedules executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObjName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObjName(android.databinding.ObservableField<java.lang.String> ObjName, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    // A whole-field change marks 0x1 so the next pass re-reads obj.name; returning
                    // true lets ViewDataBinding request that pass, while other field ids return
                    // false and schedule nothing.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change arriving mid-pass sets fresh
            // bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xys.works.bean.DatabindTestBean obj = mObj;
        java.lang.String objNameGet = null;
        android.databinding.ObservableField<java.lang.String> objName = null;

        // 0xd is 0x1 | 0x4 | 0x8. Example: after only setObj the flags are 0x4, so this block runs
        // and the texts update; 0x4 & 0x8 is zero, so the watcher is not reinstalled.
        if ((dirtyFlags & 0xdL) != 0) {
            if (obj != null) {
                // read obj.name
                objName = obj.name;
            }
            // Runs even when objName is null; registering null on slot 0 drops the listener on a
            // previous bean's name field, so a replaced bean stops triggering rebinds.
            updateRegistration(0, objName);

            if (objName != null) {
                // read obj.name.get()
                objNameGet = objName.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null obj or a null name field, both views receive null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, objNameGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, objNameGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Passing only the after-change listener installs a watcher that calls onChange above;
            // the null arguments leave the other text hooks unset.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
