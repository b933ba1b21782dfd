/*
 * Maps this module's layout resource ids to the binding classes for the data-binding runtime. A
 * layout id is first turned into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. The root
 * view's tag must then equal one exact string before the matching BindingImpl is built.
 * getLayoutId goes the other way, from tag string to resource id, and convertBrIdToString turns BR
 * ids into property names. collectDependencies hands over the library's own mapper.
 */
package com.xys.works;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.xys.works.databinding.ActivityMainBindingImpl;
import com.xys.works.databinding.ActivityTestMvpBindingImpl;
import com.xys.works.databinding.FragmentH5BaseBindingImpl;
import com.xys.works.databinding.FragmentHomeBindingImpl;
import com.xys.works.databinding.FragmentMeBindingImpl;
import com.xys.works.databinding.FragmentMessageBindingImpl;
import com.xys.works.databinding.FragmentOrderBindingImpl;
import com.xys.works.databinding.FragmentTestBindingImpl;
import com.xys.works.databinding.ViewItemTestdatabindBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps resource id to local id. SparseIntArray.get returns 0 for an absent key, so local ids
   * start at 1 and 0 means the layout is not one of these nine.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  /**
   * The local ids serve only as switch labels. They must stay distinct and positive, and must
   * match both the static block and the switch cases.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYTESTMVP = 2;

  private static final int LAYOUT_FRAGMENTH5BASE = 3;

  private static final int LAYOUT_FRAGMENTHOME = 4;

  private static final int LAYOUT_FRAGMENTME = 5;

  private static final int LAYOUT_FRAGMENTMESSAGE = 6;

  private static final int LAYOUT_FRAGMENTORDER = 7;

  private static final int LAYOUT_FRAGMENTTEST = 8;

  private static final int LAYOUT_VIEWITEMTESTDATABIND = 9;

  static {
    // Each layout registered here needs a matching case in getDataBinder; without one, the lookup
    // succeeds but the switch falls through to the final null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_mvp, LAYOUT_ACTIVITYTESTMVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_h5_base, LAYOUT_FRAGMENTH5BASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_testdatabind, LAYOUT_VIEWITEMTESTDATABIND);
  }

  /**
   * Example: R.layout.fragment_home maps to 4, and a root tagged "layout/fragment_home_0" yields
   * FragmentHomeBindingImpl; any other tag on that root throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id skips every check, the tag check included, and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is needed to verify the layout, so an untagged root of a known layout is an error
      // rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Only an exact match passes. A tag belonging to another layout, such as a fragment_me
          // tag on activity_main, reaches the throw below.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTMVP: {
          if ("layout/activity_test_mvp_0".equals(tag)) {
            return new ActivityTestMvpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_mvp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTH5BASE: {
          if ("layout/fragment_h5_base_0".equals(tag)) {
            return new FragmentH5BaseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_h5_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDER: {
          if ("layout/fragment_order_0".equals(tag)) {
            return new FragmentOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEST: {
          if ("layout/fragment_test_0".equals(tag)) {
            return new FragmentTestBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMTESTDATABIND: {
          if ("layout/view_item_testdatabind_0".equals(tag)) {
            return new ViewItemTestdatabindBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_item_testdatabind is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Returns null for every input. Apart from that, its only effect is to throw when a known
   * layout's first view has no tag; views past index 0 are never read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked first so that views[0] below cannot go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the per-case tag strings: "layout/fragment_order_0" gives
    // R.layout.fragment_order. The HashMap returns null for unknown tags, and the line below turns
    // that into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no name, for example 3. Ids 0 to 2 give the
    // names registered in InnerBrLookup, which match the constants in BR.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call returns one new instance of the base-adapters mapper, the only dependency listed.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A static nested holder: its table is built the first time sKeys is used, which is the first
   * convertBrIdToString call, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "obj");
      sKeys.put(2, "title");
    }
  }

  /**
   * Built on the first getLayoutId call with a non-null tag. Its keys must match the strings
   * checked in getDataBinder; otherwise a tag resolves to 0 here while binding succeeds there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_main_0", com.xys.works.R.layout.activity_main);
      sKeys.put("layout/activity_test_mvp_0", com.xys.works.R.layout.activity_test_mvp);
      sKeys.put("layout/fragment_h5_base_0", com.xys.works.R.layout.fragment_h5_base);
      sKeys.put("layout/fragment_home_0", com.xys.works.R.layout.fragment_home);
      sKeys.put("layout/fragment_me_0", com.xys.works.R.layout.fragment_me);
      sKeys.put("layout/fragment_message_0", com.xys.works.R.layout.fragment_message);
      sKeys.put("layout/fragment_order_0", com.xys.works.R.layout.fragment_order);
      sKeys.put("layout/fragment_test_0", com.xys.works.R.layout.fragment_test);
      sKeys.put("layout/view_item_testdatabind_0", com.xys.works.R.layout.view_item_testdatabind);
    }
  }
}
