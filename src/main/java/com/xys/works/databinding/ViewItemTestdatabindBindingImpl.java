/*
 * Fills a list-item layout from a DatabindTestBean. The title shows the observable obj.name, phone
 * shows obj.phone, a second text view shows an age label built from obj.age, and isphone is hidden
 * once a phone number exists. setObj or invalidateAll marks every view dirty, while a change to
 * obj.name sets only the name bit, so executeBindings skips the other views. Bits: 0x1 name
 * changed, 0x2 obj replaced, 0x4 full invalidation. phone and age are plain fields, so they are
 * re-read only on 0x2 or 0x4.
 */
package com.xys.works.databinding;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import com.xys.works.BR;

public class ViewItemTestdatabindBindingImpl extends ViewItemTestdatabindBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView2;

    public ViewItemTestdatabindBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots, all found by layout tags since sViewsWithIds is null: 0 the root, 1 title, 2
        // the age label, 3 phone and 4 isphone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewItemTestdatabindBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for obj.name.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.isphone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.phone.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x7 and 0x6 masks, so the next pass rewrites every
                // view.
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
        // variable id of "obj"
        if (BR.obj == variableId) {
            setObj((com.xys.works.bean.DatabindTestBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(com.xys.works.bean.DatabindTestBean Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // 0x2 is in both masks, so replacing obj rewrites the title, phone, age label and
            // isphone visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.obj);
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
                    // Only bit 0x1, which lies outside the 0x6 mask, so a name change updates the
                    // title alone; returning true lets ViewDataBinding request the rebind.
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
            // Copy-and-clear under the lock, so changes arriving mid-pass mark fresh bits for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xys.works.bean.DatabindTestBean obj = mObj;
        java.lang.String ageText = null;
        java.lang.String objPhone = null;
        java.lang.String objAge = null;
        int isphoneVisibility = 0;
        boolean objAgeIsNull = false;
        java.lang.String objNameGet = null;
        android.databinding.ObservableField<java.lang.String> objName = null;

        // Example: flags of 0x1 pass this 0x7 test but fail the 0x6 test, so only obj.name is
        // re-read, and phone, age and visibility keep their values.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // With a null obj, objPhone and objAge stay null. TextUtils.isEmpty treats null
                // and "" as empty, so isphone is VISIBLE in that case; a phone of "123" makes it
                // INVISIBLE.
                if (obj != null) {
                    // read obj.phone
                    objPhone = obj.phone;
                    // read obj.age
                    objAge = obj.age;
                }

                // read !TextUtils.isEmpty(obj.phone)
                boolean objPhoneNotEmpty = !TextUtils.isEmpty(objPhone);
                // read obj.age == null
                objAgeIsNull = (objAge) == (null);
                if((dirtyFlags & 0x6L) != 0) {
                    if(objAgeIsNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(objPhoneNotEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read !TextUtils.isEmpty(obj.phone) ? INVISIBLE : VISIBLE
                isphoneVisibility = (objPhoneNotEmpty) ? (View.INVISIBLE) : (View.VISIBLE);
            }

            if (obj != null) {
                // read obj.name
                objName = obj.name;
            }
            // Registering null when obj or its name field is missing removes the listener from the
            // previous bean's name field.
            updateRegistration(0, objName);

            if (objName != null) {
                // read obj.name.get()
                objNameGet = objName.get();
            }
        }
        // The label is a fixed prefix followed by obj.age, or a fixed fallback when age is null;
        // an empty age string is not null, so it yields the bare prefix.
        if ((dirtyFlags & 0x6L) != 0) {
            // age label, "0\u5c81" when obj.age is null
            ageText = "\u5e74\u9f84" + ((objAgeIsNull) ? ("0\u5c81") : (objAge));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Phone, age label and visibility are written only when obj was replaced or everything
            // was invalidated.
            this.isphone.setVisibility(isphoneVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ageText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phone, objPhone);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any of the three bits, so a name-only change still reaches the title.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, objNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
