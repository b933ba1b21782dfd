/*
 * Gives typed access to the fragment_message layout, which has no view fields and one title
 * variable. The setter is abstract and the getter returns the stored string. The static factories
 * pass R.layout.fragment_message, and the default component when none is given, to
 * ViewDataBinding's inflate and bind paths.
 */
package com.xys.works.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xys.works.R;

public abstract class FragmentMessageBinding extends ViewDataBinding {

    /**
     * Holds the value from setTitle; it is null until set.
     */
    protected String mTitle;

    /**
     * Takes no view arguments, because this layout exposes no view fields.
     */
    protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass stores the title; setVariable calls this for BR.title.
     */
    public abstract void setTitle(String title);

    public String getTitle() {
        return mTitle;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent() as the component. With attachToRoot true, the inflated view is added to root.
     */
    public static FragmentMessageBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach, so the caller adds the returned root view.
     */
    public static FragmentMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessageBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentMessageBinding inflate(LayoutInflater inflater,
            Object component) {
        // A null parent with attachToRoot false gives a root view that is not yet attached.
        return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, null, false, component);
    }

    /**
     * Binds an existing view that came from fragment_message, using the default component.
     */
    public static FragmentMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessageBinding bind(View view, Object component) {
        // The cast narrows the general ViewDataBinding that bind returns.
        return (FragmentMessageBinding)bind(component, view, R.layout.fragment_message);
    }
}
