/*
 * Declares the binding type for the fragment_test layout, exposing its list view and title text
 * view as final fields. It holds two bound variables: a title string and a DatabindTestBean. The
 * inflate and bind overloads without a component fall back to DataBindingUtil's default one and
 * end in the deprecated component-taking forms. Those forms hand R.layout.fragment_test to
 * ViewDataBinding. The subclass supplies setTitle and setObj, which fill the protected fields that
 * the getters return.
 */
package com.xys.works.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.xys.works.R;
import com.xys.works.bean.DatabindTestBean;

public abstract class FragmentTestBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from views the subclass located in the inflated layout.
   */
  public final ListView lvHomeTest;

  public final TextView title;

  protected String mTitle;

  /**
   * Null until setObj is called; the subclass reads obj.name from it on each rebind.
   */
  protected DatabindTestBean mObj;

  protected FragmentTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvHomeTest, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvHomeTest = lvHomeTest;
    this.title = title;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public abstract void setObj(DatabindTestBean obj);

  public DatabindTestBean getObj() {
    return mObj;
  }

  public static FragmentTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTestBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentTestBinding>inflateInternal(inflater, R.layout.fragment_test, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentTestBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentTestBinding>inflateInternal(inflater, R.layout.fragment_test, null, false, component);
  }

  public static FragmentTestBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestBinding bind(View view, Object component) {
    return (FragmentTestBinding)bind(component, view, R.layout.fragment_test);
  }
}
