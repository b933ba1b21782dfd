// Stand-in for JsBridge (com.github.lzyzsd:jsbridge): a Java handler that the page calls by name.
// See BridgeWebView for the page protocol.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /**
     * Runs on the main thread. data is the string the page sent; function sends an answer back to the page.
     */
    void handler(String data, CallBackFunction function);
}
