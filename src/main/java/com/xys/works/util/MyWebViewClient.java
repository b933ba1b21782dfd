/*
 * A BridgeWebViewClient bound to the given BridgeWebView with no overrides, so all its behavior is
 * the library's.
 */
package com.xys.works.util;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * 应用的 WebViewClient，JsBridge 的消息由 BridgeWebViewClient 处理
 */
public class MyWebViewClient extends BridgeWebViewClient {

    public MyWebViewClient(BridgeWebView webView) {
        super(webView);
    }
}
