/*
 * Gives typed access to the fragment_home layout, which has no view fields and holds two
 * variables: a DatabindTestBean and a title string. Each variable has an abstract setter, filled
 * in by the subclass, and a getter that returns the stored value. The static factories pass
 * R.layout.fragment_home to ViewDataBinding's inflate and bind paths. When no component is given,
 * they use the default binding component.
 */
package com.xys.works.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xys.works.R;
import com.xys.works.bean.DatabindTestBean;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * Holds the bean from setObj; it is null until set.
     */
    protected DatabindTestBean mObj;
    /**
     * Holds the string from setTitle; it is null until set.
     */
    protected String mTitle;

    /**
     * Takes no view arguments, because this layout exposes no view fields.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass stores the bean; setVariable calls this for BR.obj.
     */
    public abstract void setObj(DatabindTestBean Obj);

    public DatabindTestBean getObj() {
        return mObj;
    }

    public abstract void setTitle(String title);

    public String getTitle() {
        return mTitle;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent() as the component. With attachToRoot true, the inflated view is added to root.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach, so the caller adds the returned root view.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentHomeBinding inflate(LayoutInflater inflater,
            Object component) {
        // A null parent with attachToRoot false gives a root view that is not in any hierarchy.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    /**
     * Binds an existing view that came from fragment_home, using the default component.
     */
    public static FragmentHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bind(View view, Object component) {
        // The cast narrows the general ViewDataBinding that bind returns.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
