/*
 * Hosts a web page inside a fragment, with pull-to-refresh around it, and lets the page call into
 * the app through a JavaScript bridge. initView binds the layout, starts the refresh spinner and
 * builds the web view with its dialog and page clients. initData asks the subclass to load its
 * page and registers the named handlers the page calls. These handlers let the page show toasts,
 * open new web screens, read the app version, keep strings in shared preferences, share content
 * and switch pull-to-refresh on or off. A callback the page leaves through setPageVisibleListener
 * is held and fired each time the fragment becomes visible to the user.
 */
package com.xys.works.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.xys.works.R;
import com.xys.works.databinding.FragmentH5BaseBinding;
import com.xys.works.global.Constant;
import com.xys.works.util.ActivityUtil;
import com.xys.works.util.ApkUtil;
import com.xys.works.util.ChooseAlertDialogUtil;
import com.xys.works.util.GsonUtil;
import com.xys.works.util.IntentUtils;
import com.xys.works.util.ListUtil;
import com.xys.works.util.LogUtil;
import com.xys.works.util.MyWebViewClient;
import com.xys.works.util.SPUtil;
import com.xys.works.util.ShareUtil;
import com.xys.works.util.ToastUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class H5BaseFragment extends BaseFragment {
    /**
     * Assigned from the binding in initWebView, so it is null until initView has run, and every
     * handler registration needs it set first.
     */
    public BridgeWebView bridgeWebView;
    public SwipeRefreshLayout swipeRefreshLayout;
    private FragmentH5BaseBinding binding;
    /**
     * Holds only the most recent callback the page passed to setPageVisibleListener; null until
     * the page sends one.
     */
    private CallBackFunction pageVisibleListener;

    @Override
    protected int attachLayoutRes() {
        // The cast in initView relies on this layout, because its generated binding class is
        // FragmentH5BaseBinding.
        return R.layout.fragment_h5_base;
    }

    @Override
    protected void initData() {
        // The page is loaded before the handlers are registered, and both steps run again on every
        // pull-to-refresh.
        loadUrl();
        initJSRegister();
    }

    @Override
    protected void initView() {
        // The binding must be stored before initWebView runs, because initWebView reads the web
        // view from it.
        binding = (FragmentH5BaseBinding) dataBinding;
        swipeRefreshLayout = binding.sr1;
        swipeRefreshLayout.setColorSchemeResources(R.color.app_main_color, R.color.app_main_color);
        // The spinner shows from the start and is cleared in onPageFinished. Pull-to-refresh stays
        // off until the page turns it on.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the page through the subclass's loadUrl and registers the bridge
                // handlers again.
                initData();
            }
        });
        initWebView();
    }

    //由子类决定加载的页面
    public abstract void loadUrl();

    /**
     * Requires bridgeWebView to be set already by initWebView. Each handler receives the page's
     * string payload and may answer through the CallBackFunction.
     */
    private void initJSRegister() {


        bridgeWebView.registerHandler("getUserInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Only logs the payload; the page gets no reply.
                LogUtil.e(TAG, "js返回：" + data);
            }

        });

        bridgeWebView.registerHandler("toast", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                ToastUtil.showToast(data);
            }

        });


        bridgeWebView.registerHandler("openWebView", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's payload goes unchanged to IntentUtils.showH5Activity, with this
                // fragment's context.
                IntentUtils.showH5Activity(getContext(), data);
            }

        });

        bridgeWebView.registerHandler("getApkVersion", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Map<String, Object> params = new HashMap<>();
                params.put("versionCode", ApkUtil.getVersionCode(getContext()));
                // Appending an empty string makes the name a String, so a null name is sent as
                // "null". The reply is one JSON object holding versionCode and versionName.
                params.put("versionName", ApkUtil.getVersionName(getContext()) + "");
                function.onCallBack(GsonUtil.toJson(params));
            }

        });

        bridgeWebView.registerHandler("setWebViewRefreshEnabled", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Only the exact string "1" enables the gesture. For example "0", "true" or a null
                // payload all disable it, since equals is called on the literal.
                if ("1".equals(data)) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }

        });

        bridgeWebView.registerHandler("putWebViewActivity", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Hands ActivityUtil the page-supplied code together with this fragment.
                ActivityUtil.getInstance().putWebViewActivity(data, H5BaseFragment.this);
            }

        });

        bridgeWebView.registerHandler("refreshWebViewActivity", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                ActivityUtil.getInstance().refreshWebView(data);
            }

        });

        bridgeWebView.registerHandler("closeWebViewActivity", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The payload is a comma-separated list of codes, so "a,b" becomes the two codes
                // "a" and "b".
                List<String> codeList = Arrays.asList(data.split(","));
                if (!ListUtil.isEmpty(codeList)) {
                    ActivityUtil.getInstance().closeWebViewActivity(codeList);
                }
            }

        });

        bridgeWebView.registerHandler("disableWebViewRefresh", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                swipeRefreshLayout.setEnabled(false);
            }

        });

        bridgeWebView.registerHandler("setPageVisibleListener", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Storing the callback lets onVisibleToUser answer the page later rather than now.
                pageVisibleListener = function;
            }

        });

    }


    private void initWebView() {

        bridgeWebView = binding.webView;

        bridgeWebView.getSettings().setJavaScriptEnabled(true);
        bridgeWebView.setWebViewClient(new MyWebViewClient(bridgeWebView));
        // Every load fetches from the network instead of using the web view's cache.
        bridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //允许加载网络图片
        bridgeWebView.getSettings().setBlockNetworkImage(false);
        //不允许HTTPS页面加载HTTP资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bridgeWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //开启Localstorage存储
        bridgeWebView.getSettings().setDomStorageEnabled(true);
        //开启database存储
        bridgeWebView.getSettings().setDatabaseEnabled(true);

        bridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
                // The message is shown in the app's own tip dialog. cancel() is called at once, so
                // the script's alert() returns without waiting for the tap.
                ChooseAlertDialogUtil.showTipDialog(getActivity(), message, "确定");
                jsResult.cancel();
                // Returning true tells the web view the alert is handled, so it shows no dialog of
                // its own.
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

                AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                b.setTitle("说明").setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override

                            public void onClick(DialogInterface dialog, int which) {
                                // The script's confirm() returns true only on this button; the
                                // neutral button and a dialog cancel both make it return false.
                                result.confirm();
                            }

                        })
                        .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            @Override

                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        });
                b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
                        // Returning true consumes every key event, back included, so the back key
                        // does not dismiss the dialog and the user must pick a button.
                        return true;
                    }
                });

                b.create().show();
                // Returning true leaves the result pending until one of the dialog's listeners
                // confirms or cancels it.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // The super call runs first so the bridge finishes its own page setup before the
                // spinner stops.
                super.onPageFinished(webView, url);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                LogUtil.e(TAG, "onPageStarted:" + url);
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

        });


        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout swipeRefreshLayout, View view) {
                // Pull-to-refresh starts only when the page is scrolled to the top. For example,
                // at scrollY 120 this returns true and the drag scrolls the page instead.
                return bridgeWebView != null && bridgeWebView.getScrollY() > 0;
            }
        });
        bridgeWebView.registerHandler("setKeyValue", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                H5BaseActivity.LocalStoreParam param = GsonUtil.toObject(data, H5BaseActivity.LocalStoreParam.class);
                // Keys are stored with Constant.SPKEY_H5_PREFIX in front, so page keys get their
                // own namespace in shared preferences. getKeyValue adds the same prefix, so the
                // page passes the bare key to both.
                SPUtil.putStringValueToSP(Constant.SPKEY_H5_PREFIX + param.key, param.val);
            }

        });
        bridgeWebView.registerHandler("getKeyValue", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The payload is the bare key, and the stored string is sent back as the reply.
                function.onCallBack(SPUtil.getStringValueFromSP(Constant.SPKEY_H5_PREFIX + data));
            }

        });

        bridgeWebView.registerHandler("disableWebViewRefresh", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                swipeRefreshLayout.setEnabled(false);
            }

        });
        bridgeWebView.registerHandler("enableWebViewRefresh", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                swipeRefreshLayout.setEnabled(true);
            }

        });

        bridgeWebView.registerHandler("putWebViewActivity", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                ActivityUtil.getInstance().putWebViewActivity(data, H5BaseFragment.this);
            }

        });

        bridgeWebView.registerHandler("refreshWebViewActivity", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                ActivityUtil.getInstance().refreshWebView(data);
            }

        });

        bridgeWebView.registerHandler("closeWebViewActivity", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                List<String> codeList = Arrays.asList(data.split(","));
                if (!ListUtil.isEmpty(codeList)) {
                    ActivityUtil.getInstance().closeWebViewActivity(codeList);
                }
            }

        });

        bridgeWebView.registerHandler("share", new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction function) {
                LogUtil.e(TAG, "js返回：" + data);
                // An empty or null payload skips sharing, and the page then gets no reply.
                if (!TextUtils.isEmpty(data)) {
                    H5BaseActivity.ShareInfo shareInfo = GsonUtil.toObject(data, H5BaseActivity.ShareInfo.class);
                    ShareUtil.share(getActivity(), shareInfo.title, shareInfo.content, shareInfo.imageUrl, shareInfo.url, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // Reply codes: "1" completed, "-1" failed, "-2" cancelled by the user.
                            function.onCallBack("1");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            function.onCallBack("-1");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            function.onCallBack("-2");
                        }
                    });
                }
            }

        });
    }

    public void refreshUrl() {
        // Reloads whatever page is showing now instead of calling loadUrl again.
        bridgeWebView.reload();
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        LogUtil.e(TAG, "H5BaseFragment onVisibleToUser");
        // The page callback is invoked on the UI thread with an empty payload; nothing happens if
        // the page never registered one.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pageVisibleListener != null) {
                    pageVisibleListener.onCallBack("");
                }
            }
        });
    }
}
