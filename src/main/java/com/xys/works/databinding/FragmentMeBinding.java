/*
 * Gives typed access to the fragment_me layout: a button, a text view and a title variable. The
 * title setter is abstract and the getter returns the stored string. The static inflate and bind
 * overloads pass R.layout.fragment_me, and the default component when none is given, to
 * ViewDataBinding.
 */
package com.xys.works.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.xys.works.R;

public abstract class FragmentMeBinding extends ViewDataBinding {

    /**
     * Holds the value from setTitle; it is null until set.
     */
    protected String mTitle;
    /**
     * The subclass fills this field from slot 2 of its mapped view array.
     */
    public final Button btMeJstest;
    /**
     * The subclass fills this field from slot 1 of its mapped view array.
     */
    public final TextView tvMePersiondata;

    /**
     * The button comes before the text view in the parameter order, and the subclass must pass its
     * slots to match.
     */
    protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btMeJstest, TextView tvMePersiondata) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btMeJstest = btMeJstest;
        this.tvMePersiondata = tvMePersiondata;
    }

    /**
     * The subclass decides whether setting the title reaches any view.
     */
    public abstract void setTitle(String title);

    public String getTitle() {
        return mTitle;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent() as the component. With attachToRoot true, the inflated view is added to root.
     */
    public static FragmentMeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach, so the caller adds the returned root view.
     */
    public static FragmentMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentMeBinding inflate(LayoutInflater inflater,
            Object component) {
        // A null parent with attachToRoot false gives an unattached root view.
        return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
    }

    /**
     * Binds an existing view that came from fragment_me, using the default component.
     */
    public static FragmentMeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMeBinding bind(View view, Object component) {
        // The cast narrows the general ViewDataBinding that bind returns.
        return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
    }
}
