/*
 * Loads the URL passed in the intent into the inherited bridge web view, hiding the native header
 * when the caller asks.
 */
package com.xys.works.ui.activity;

import com.xys.works.common.H5BaseActivity;

/**
 * 让H5使用Android自己头部时需要改：IS_SHOW_ANDROID_HEAD 参数改为true
 */
public class H5Activity extends H5BaseActivity {

  @Override
  public void loadUrl() {
    String h5Url = getIntent().getStringExtra(H5URL);
    // Defaults to true, so without this extra the native header stays visible.
    boolean isShowAndroidHead = getIntent().getBooleanExtra(IS_SHOW_ANDROID_HEAD, true);
    if(!isShowAndroidHead){
      setHeadViewDisable();
    }
    bridgeWebView.loadUrl(h5Url);
  }
}
