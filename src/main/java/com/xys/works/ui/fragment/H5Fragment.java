/*
 * Web page fragment that takes its URL through newInstance and stores it in the fragment
 * arguments. loadUrl reads the URL back and opens it in the base class's bridgeWebView, so the
 * fragment must be created through newInstance for those arguments to exist.
 */
package com.xys.works.ui.fragment;

import android.os.Bundle;

import com.xys.works.common.H5BaseFragment;

public class H5Fragment extends H5BaseFragment {

    private static String EXTRA_KEY_URL = "EXTRA_KEY_URL";

    public static H5Fragment newInstance(String url) {
        H5Fragment fragment = new H5Fragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadUrl() {
        String url = getArguments().getString(EXTRA_KEY_URL);
        bridgeWebView.loadUrl(url);
    }
}
