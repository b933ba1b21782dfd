/*
 * Integer ids for bindable properties; DataBinderMapperImpl's InnerBrLookup maps these same ids
 * back to their names.
 */
package com.xys.works;

public class BR {
  public static final int _all = 0;
  public static final int obj = 1;
  public static final int title = 2;
}
