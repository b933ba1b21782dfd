/*
 * Gives typed access to the fragment_h5_base layout: a swipe-refresh container, the bridge web
 * view in it, and a title variable. The title setter is abstract and the getter returns the stored
 * string. The static inflate and bind overloads pass R.layout.fragment_h5_base, and the default
 * component when none is given, to ViewDataBinding.
 */
package com.xys.works.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.xys.works.R;

public abstract class FragmentH5BaseBinding extends ViewDataBinding {

    /**
     * Holds the value from setTitle; it is null until set, and only getTitle reads it here.
     */
    protected String mTitle;
    /**
     * The subclass fills this field from slot 0, which is the layout root itself.
     */
    public final SwipeRefreshLayout sr1;
    /**
     * The subclass fills this field from slot 1, which it finds by the view's id.
     */
    public final BridgeWebView webView;

    protected FragmentH5BaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SwipeRefreshLayout sr1, BridgeWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sr1 = sr1;
        this.webView = webView;
    }

    /**
     * The subclass decides whether setting the title affects the views.
     */
    public abstract void setTitle(String title);

    public String getTitle() {
        return mTitle;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent() as the component. With attachToRoot true, the inflated view is added to root.
     */
    public static FragmentH5BaseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach, so the caller adds the returned root view.
     */
    public static FragmentH5BaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentH5BaseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentH5BaseBinding>inflateInternal(inflater, R.layout.fragment_h5_base, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentH5BaseBinding inflate(LayoutInflater inflater,
            Object component) {
        // A null parent and attachToRoot false give an unattached root view.
        return ViewDataBinding.<FragmentH5BaseBinding>inflateInternal(inflater, R.layout.fragment_h5_base, null, false, component);
    }

    /**
     * Binds an existing view that came from fragment_h5_base, using the default component.
     */
    public static FragmentH5BaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentH5BaseBinding bind(View view, Object component) {
        // The cast narrows the general ViewDataBinding that bind returns.
        return (FragmentH5BaseBinding)bind(component, view, R.layout.fragment_h5_base);
    }
}
