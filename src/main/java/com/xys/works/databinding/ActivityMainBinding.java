/*
 * Gives typed access to the activity_main layout, which has one field: the toggle view. The static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_main. When the caller gives no binding component, the default component is
 * filled in. The object returned is the concrete subclass, which finds the views and fills the
 * field.
 */
package com.xys.works.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xys.works.R;
import com.xys.works.view.ToggleBottomFragmentView;

public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from the view array that the subclass maps, and never reassigned
     * afterwards.
     */
    public final ToggleBottomFragmentView tfxMainPage;

    /**
     * _localFieldCount is the number of observable objects the binding watches and is passed
     * straight to ViewDataBinding.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ToggleBottomFragmentView tfxMainPage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tfxMainPage = tfxMainPage;
    }

    /**
     * Passes DataBindingUtil.getDefaultComponent() as the component. root and attachToRoot go unchanged to inflateInternal.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy itself.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater,
            Object component) {
        // With a null parent and attachToRoot false, no parent layout params are applied when the
        // view is inflated.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    /**
     * Binds a view that is already inflated instead of inflating a new one; the view should come
     * from activity_main.
     */
    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(View view, Object component) {
        // The library bind call returns the general ViewDataBinding type, so the cast narrows it
        // to this layout's type.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
