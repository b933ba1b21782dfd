// Stand-in for JsBridge (com.github.lzyzsd:jsbridge): the WebViewClient that gives each loaded page
// window.WebViewJavascriptBridge. See BridgeWebView for the page protocol.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Unlike the library's client, this stub overrides no shouldOverrideUrlLoading, so it intercepts
 * no URL; messages pass only through the JavascriptInterface object.
 */
public class BridgeWebViewClient extends WebViewClient {

    /**
     * Defines window.WebViewJavascriptBridge (once per page) over window.WebViewJavascriptBridgeAndroid
     * and fires the document event "WebViewJavascriptBridgeReady". A page's callback stays registered:
     * the app may answer one call more than once (setPageVisibleListener).
     */
    static final String BRIDGE_JS = "(function() {\n"
            + "    if (window.WebViewJavascriptBridge) { return; }\n"
            + "    var nativeBridge = window." + BridgeWebView.JS_INTERFACE_NAME + ";\n"
            + "    var handlers = {};\n"
            + "    var responseCallbacks = {};\n"
            + "    var uniqueId = 0;\n"
            + "    function toText(data) {\n"
            + "        if (data === undefined || data === null) { return ''; }\n"
            + "        return typeof data === 'string' ? data : JSON.stringify(data);\n"
            + "    }\n"
            + "    window.WebViewJavascriptBridge = {\n"
            + "        registerHandler: function(handlerName, handler) {\n"
            + "            handlers[handlerName] = handler;\n"
            + "        },\n"
            + "        callHandler: function(handlerName, data, responseCallback) {\n"
            + "            var callbackId = '';\n"
            + "            if (typeof responseCallback === 'function') {\n"
            + "                callbackId = 'js_cb_' + (++uniqueId);\n"
            + "                responseCallbacks[callbackId] = responseCallback;\n"
            + "            }\n"
            + "            nativeBridge.callHandler(handlerName, toText(data), callbackId);\n"
            + "        },\n"
            + "        _handleMessageFromNative: function(message) {\n"
            + "            if (message.responseId) {\n"
            + "                var responseCallback = responseCallbacks[message.responseId];\n"
            + "                if (responseCallback) { responseCallback(message.responseData); }\n"
            + "                return;\n"
            + "            }\n"
            + "            var handler = handlers[message.handlerName];\n"
            + "            if (!handler) { return; }\n"
            + "            handler(message.data, function(responseData) {\n"
            + "                if (message.callbackId) { nativeBridge.response(message.callbackId, toText(responseData)); }\n"
            + "            });\n"
            + "        }\n"
            + "    };\n"
            + "    var readyEvent = document.createEvent('Events');\n"
            + "    readyEvent.initEvent('WebViewJavascriptBridgeReady', false, false);\n"
            + "    document.dispatchEvent(readyEvent);\n"
            + "})();";

    private final BridgeWebView mWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        mWebView = webView;
    }

    /**
     * The library loads its bridge script from assets here, then sends the messages queued before
     * load; this stub only injects BRIDGE_JS and queues nothing, so earlier Java calls are lost.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mWebView.evaluateJavascript(BRIDGE_JS, null);
    }
}
