/*
 * Gives typed access to the activity_test_mvp layout: a title string and the TextView that shows
 * it. setTitle is abstract, so the subclass decides how a change reaches the view; getTitle only
 * returns the stored value. The static factories pass R.layout.activity_test_mvp to
 * ViewDataBinding's inflate and bind paths. When no component is given, they use the default
 * binding component.
 */
package com.xys.works.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xys.works.R;

public abstract class ActivityTestMvpBinding extends ViewDataBinding {

    /**
     * Holds the last value given to setTitle, which the subclass reads while rebinding; it is null
     * until a title is set.
     */
    protected String mTitle;
    /**
     * Holds the view that shows the title; the subclass maps it from the layout's binding tags.
     */
    public final TextView tvTestV1;

    protected ActivityTestMvpBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvTestV1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTestV1 = tvTestV1;
    }

    /**
     * The subclass stores the value and schedules the view update.
     */
    public abstract void setTitle(String title);

    public String getTitle() {
        return mTitle;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent() as the component. With attachToRoot true, the inflated view is added to root.
     */
    public static ActivityTestMvpBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach, so the caller adds the returned root view.
     */
    public static ActivityTestMvpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTestMvpBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityTestMvpBinding>inflateInternal(inflater, R.layout.activity_test_mvp, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityTestMvpBinding inflate(LayoutInflater inflater,
            Object component) {
        // A null parent with attachToRoot false returns a view that is not yet in any hierarchy.
        return ViewDataBinding.<ActivityTestMvpBinding>inflateInternal(inflater, R.layout.activity_test_mvp, null, false, component);
    }

    /**
     * Binds an existing view that came from activity_test_mvp, using the default component.
     */
    public static ActivityTestMvpBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTestMvpBinding bind(View view, Object component) {
        // The cast narrows the general ViewDataBinding that bind returns.
        return (ActivityTestMvpBinding)bind(component, view, R.layout.activity_test_mvp);
    }
}
