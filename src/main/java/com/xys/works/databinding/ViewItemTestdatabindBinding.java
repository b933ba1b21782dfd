/*
 * Declares the binding type for the view_item_testdatabind layout, exposing three text views
 * (isphone, phone and title) as final fields. It holds one bound variable, a DatabindTestBean. The
 * overloads without a component use DataBindingUtil's default one. All overloads reach the
 * deprecated forms, which pass R.layout.view_item_testdatabind to ViewDataBinding. The subclass
 * implements setObj, which fills mObj for getObj.
 */
package com.xys.works.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xys.works.R;
import com.xys.works.bean.DatabindTestBean;

public abstract class ViewItemTestdatabindBinding extends ViewDataBinding {
  public final TextView isphone;

  public final TextView phone;

  public final TextView title;

  protected DatabindTestBean mObj;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the view arguments
   * come from its bindings array.
   */
  protected ViewItemTestdatabindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView isphone, TextView phone, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.isphone = isphone;
    this.phone = phone;
    this.title = title;
  }

  public abstract void setObj(DatabindTestBean obj);

  public DatabindTestBean getObj() {
    return mObj;
  }

  public static ViewItemTestdatabindBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ViewItemTestdatabindBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemTestdatabindBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ViewItemTestdatabindBinding>inflateInternal(inflater, R.layout.view_item_testdatabind, root, attachToRoot, component);
  }

  @Deprecated
  public static ViewItemTestdatabindBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and no attach, so the returned root view is not yet part of any hierarchy.
    return ViewDataBinding.<ViewItemTestdatabindBinding>inflateInternal(inflater, R.layout.view_item_testdatabind, null, false, component);
  }

  public static ViewItemTestdatabindBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemTestdatabindBinding bind(View view, Object component) {
    return (ViewItemTestdatabindBinding)bind(component, view, R.layout.view_item_testdatabind);
  }
}
