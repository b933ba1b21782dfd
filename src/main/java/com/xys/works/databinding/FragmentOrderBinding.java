/*
 * Declares the binding type for the fragment_order layout. Callers get an instance by inflating
 * that layout or by attaching to a view that was already inflated. Every factory overload ends in
 * the component-taking variants, which pass R.layout.fragment_order to the ViewDataBinding
 * helpers. The only bound variable is a title string, which a subclass stores through setTitle.
 */
package com.xys.works.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xys.works.R;

public abstract class FragmentOrderBinding extends ViewDataBinding {
  /**
   * Filled by the subclass's setTitle and read back unchanged by getTitle; null until set.
   */
  protected String mTitle;

  protected FragmentOrderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public static FragmentOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOrderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentOrderBinding>inflateInternal(inflater, R.layout.fragment_order, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentOrderBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a hierarchy itself.
    return ViewDataBinding.<FragmentOrderBinding>inflateInternal(inflater, R.layout.fragment_order, null, false, component);
  }

  public static FragmentOrderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderBinding bind(View view,
      Object component) {
    // The layout id is passed so the helper can match the view against fragment_order before this
    // cast.
    return (FragmentOrderBinding)bind(component, view, R.layout.fragment_order);
  }
}
