// Stand-in for JsBridge (com.github.lzyzsd:jsbridge): a WebView through which Java handlers and the
// page's JavaScript handlers call each other by name, each call optionally answered once.
//
// Page protocol (all data travels as strings; the page's objects are sent as JSON text):
//   Page -> Java: this view adds a @JavascriptInterface object (BridgeWebView.JsInterface) under the
//   name "WebViewJavascriptBridgeAndroid" (JS_INTERFACE_NAME) with two methods:
//     callHandler(handlerName, data, callbackId)  runs the Java handler registered under handlerName
//         (on the main thread). callbackId is "" when the page wants no answer; otherwise the
//         handler's CallBackFunction answer comes back as {responseId: callbackId, responseData: answer}.
//         A name with no registered handler is ignored.
//     response(callbackId, data)  answers a call that Java made with callHandler; the Java
//         CallBackFunction kept under that callbackId gets data (on the main thread), once.
//   Java -> page: evaluateJavascript of "WebViewJavascriptBridge._handleMessageFromNative(<json>);"
//   where <json> is either
//     {"handlerName": name, "data": data, "callbackId": id}  a call from Java; id is "" when Java
//         wants no answer, else the page answers with response(id, answer), or
//     {"responseId": id, "responseData": answer}  the answer to the page's call made with id.
//   BridgeWebViewClient injects window.WebViewJavascriptBridge (callHandler(name, data, callback),
//   registerHandler(name, function(data, responseCallback))) when a page has finished loading, and
//   then fires the document event "WebViewJavascriptBridgeReady".
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String TAG = "BridgeWebView";

    /** The name under which the page finds the JsInterface object. */
    public static final String JS_INTERFACE_NAME = "WebViewJavascriptBridgeAndroid";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();

    /** Java's calls to the page that wait for the page's answer, by callbackId. */
    private final Map<String, CallBackFunction> mResponseCallbacks = new HashMap<>();

    private long mUniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        addJavascriptInterface(new JsInterface(this), JS_INTERFACE_NAME);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new JsInterface(this), JS_INTERFACE_NAME);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        mHandlers.put(handlerName, handler);
    }

    /**
     * Calls the page's handler handlerName with data; responseCallback (may be null) gets the page's answer.
     */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        String callbackId = "";
        if (responseCallback != null) {
            callbackId = "java_cb_" + (++mUniqueId);
            mResponseCallbacks.put(callbackId, responseCallback);
        }
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data == null ? JSONObject.NULL : data);
            message.put("callbackId", callbackId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        sendToPage(message);
    }

    private void sendToPage(JSONObject message) {
        final String script = "WebViewJavascriptBridge._handleMessageFromNative(" + message.toString() + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    private void handleCallFromPage(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = mHandlers.get(handlerName);
        if (handler == null) {
            Log.w(TAG, "no handler registered for " + handlerName);
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String responseData) {
                if (TextUtils.isEmpty(callbackId)) {
                    return;
                }
                JSONObject message = new JSONObject();
                try {
                    message.put("responseId", callbackId);
                    message.put("responseData", responseData == null ? JSONObject.NULL : responseData);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                sendToPage(message);
            }
        });
    }

    private void handleResponseFromPage(String callbackId, String data) {
        CallBackFunction callback = mResponseCallbacks.remove(callbackId);
        if (callback != null) {
            callback.onCallBack(data);
        }
    }

    /**
     * The object the page sees as window.WebViewJavascriptBridgeAndroid. On a device its methods are
     * called on a binder thread, so each hands its work to the main thread.
     */
    public static class JsInterface {

        private final BridgeWebView mWebView;

        JsInterface(BridgeWebView webView) {
            mWebView = webView;
        }

        @JavascriptInterface
        public void callHandler(final String handlerName, final String data, final String callbackId) {
            mWebView.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.handleCallFromPage(handlerName, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            mWebView.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.handleResponseFromPage(callbackId, data);
                }
            });
        }
    }
}
