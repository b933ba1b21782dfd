/*
 * Loads a fixed page bundled in the app's assets, test.html, into the inherited bridge web view;
 * onCreate only defers to the base class.
 */
package com.xys.works.ui.activity;

import android.os.Bundle;

import com.xys.works.common.H5BaseActivity;

public class TestWebActivity extends H5BaseActivity {

  @Override
  public void loadUrl() {
    bridgeWebView.loadUrl("file:///android_asset/test.html");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

}
