// Stand-in for JsBridge (com.github.lzyzsd:jsbridge): carries one answer, either from Java to the page
// or from the page to Java. See BridgeWebView for the page protocol.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
