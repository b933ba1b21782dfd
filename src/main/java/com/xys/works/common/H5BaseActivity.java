/*
 * Hosts an H5 page in a BridgeWebView inside a SwipeRefreshLayout and exposes native features to
 * the page's JavaScript as named bridge handlers. initView builds the header, the refresh layout
 * and the WebView, and registers a first set of handlers. initData has the subclass load its URL
 * and registers the rest. Handlers that wait on another screen (checkout, file picking) keep the
 * page's callback in a field, and onActivityResult answers it when that screen returns. The header
 * back image and the hardware back key both step back through web history before closing the
 * activity.
 */
package com.xys.works.common;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.xys.works.R;
import com.xys.works.bean.AuthorizeType;
import com.xys.works.bean.ThirdAuthResult;
import com.xys.works.global.Constant;
import com.xys.works.http.entity.PayInfoResult;
import com.xys.works.http.param.OrderParam;
import com.xys.works.presenter.other.ThirdPlatformAuthorizePresenterImpl;
import com.xys.works.presenter.upload.impl.UploadFilePresenterImpl;
import com.xys.works.ui.activity.pay.CheckoutActivity;
import com.xys.works.ui.view.other.IThirdPlatformAuthorizeView;
import com.xys.works.ui.view.other.IUploadFileView;
import com.xys.works.util.ActivityUtil;
import com.xys.works.util.ApkUtil;
import com.xys.works.util.CacheUtil;
import com.xys.works.util.ChooseAlertDialogUtil;
import com.xys.works.util.DeviceUtil;
import com.xys.works.util.DialogUtil;
import com.xys.works.util.FormatUtil;
import com.xys.works.util.GsonUtil;
import com.xys.works.util.IntentUtils;
import com.xys.works.util.ListUtil;
import com.xys.works.util.LogUtil;
import com.xys.works.util.MyWebViewClient;
import com.xys.works.util.PermissionUtil;
import com.xys.works.util.ResourcesUtil;
import com.xys.works.util.SPUtil;
import com.xys.works.util.ShareUtil;
import com.xys.works.util.ToastUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

/**
 * Subclasses only supply loadUrl(); the layout, WebView setup, bridge handlers and back handling
 * all live here.
 */
public abstract class H5BaseActivity extends BaseActivity {

    private static final String TAG = H5BaseActivity.class.getSimpleName();

    /**
     * Intent extra key for the header title. When the extra is empty or missing, onReceivedTitle
     * shows the page's own title instead.
     */
    public static String H5TITLE = "H5TITLE";

    public static String IS_SHOW_ANDROID_HEAD = "IS_SHOW_ANDROID_HEAD";

    public static String H5URL = "H5URL";

    /**
     * Assigned in initWebView and dereferenced by every handler and by canChildScrollUp.
     * JumpToPrePage destroys it and sets it to null just before finish().
     */
    public BridgeWebView bridgeWebView;

    /**
     * Starts out refreshing and disabled in initView. onPageFinished stops the spinner, and the
     * page can switch the pull gesture on or off through the bridge.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Request code for the Matisse picker that uploadFile opens; onActivityResult routes on it.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE_UPLOAD = 0;

    /**
     * The JavaScript callback waiting for an upload result. Each uploadImage or uploadFile call
     * overwrites it, so only the latest caller is answered, and it is kept after being answered.
     */
    private CallBackFunction mUploadFileFunction = null;

    private int mAlbumMaxSelectableCount = 9;

    /**
     * Reset at the start of every uploadFile call. The permission-granted callback reads it later,
     * after the dialog and the permission request have finished.
     */
    Set<MimeType> mMimeTypes = MimeType.ofAll();

    /**
     * The callback set by either checkout handler. The latest one is answered with "1" when the
     * checkout screen returns RESULT_OK.
     */
    private CallBackFunction mPayCallBackFunction;

    /**
     * Request code for CheckoutActivity; onActivityResult handles it under the
     * REQUEST_CODE_GOTO_CHECKOUT case.
     */
    private static final int REQUEST_CODE_GOTO_CHECKOUT = 2;




    /**
     * The layout must contain the sr1 refresh layout and the webView BridgeWebView, because
     * initView and initWebView look both up by id.
     */
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_h5_base;
    }

    /**
     * Also run from onRefresh, so each pull-to-refresh calls the subclass's loadUrl again and
     * registers the same handler names again.
     */
    @Override
    protected void initData() {
        loadUrl();
        initJSRegister();
    }

    /**
     * Shared by the header back image and the hardware back key. It moves back one entry in web
     * history when there is one; otherwise it closes the page.
     */
    private void JumpToPrePage() {
        if(bridgeWebView != null && bridgeWebView.canGoBack()) {
            //网页上一个页面
            bridgeWebView.goBack();
        } else {
            // Setting the field to null after destroy() sends a repeated back press straight to
            // finish() without touching the destroyed view.
            if(bridgeWebView != null) {
                bridgeWebView.destroy();
                bridgeWebView = null;
            }
            //关闭当前页
            finish();
        }
    }

    /**
     * Wires the back image, then configures the refresh layout, and only then calls initWebView.
     * This order means the layout already exists when onPageFinished clears its spinner.
     */
    @Override
    protected void initView() {
        setLeftImage(R.drawable.back_white);
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpToPrePage();
            }
        });

        swipeRefreshLayout = findViewById(R.id.sr1);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.app_main_color,
                R.color.app_main_color);
        // The spinner doubles as a loading indicator for the first page. The pull gesture stays
        // off until the page calls enableWebViewRefresh.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.i(TAG, "onRefresh");
                initData();
            }
        });
        // Pull-to-refresh may start only when the web content is at its top. For example, scrollY
        // 120 returns true, so the gesture scrolls the page instead; scrollY 0 returns false, so
        // the gesture pulls the spinner.
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                return bridgeWebView.getScrollY() > 0;
            }
        });
        initWebView();
    }


    /**
     * Applies the WebView settings, then installs the chrome client and the BridgeWebViewClient,
     * and registers four handlers that do not depend on the loaded URL.
     */
    private void initWebView() {
        bridgeWebView = findViewById(R.id.webView);
        bridgeWebView.getSettings().setJavaScriptEnabled(true);
        // A WebView holds a single client, so the BridgeWebViewClient set further down replaces
        // this one, and that later client is the one in effect.
        bridgeWebView.setWebViewClient(new MyWebViewClient(bridgeWebView));

        // Pages and resources are always fetched from the network, never from the HTTP cache.
        bridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        bridgeWebView.getSettings().setBlockNetworkImage(false);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, an https page will not load http subresources. Older versions
            // keep their platform default.
            bridgeWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //解决H5的WebSQL和localStorage缓存问题  注意这个要在WebView的Settings里设置
        bridgeWebView.getSettings().setDomStorageEnabled(true);
        bridgeWebView.getSettings().setDatabaseEnabled(true);
        // An explicit database path is given only below KitKat. For example, it becomes the cache
        // dir + "/" + package name + "/databases/".
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            bridgeWebView.getSettings().setDatabasePath(getCacheDir() + "/" + bridgeWebView.getContext().getPackageName() + "/databases/");
        }

        // Captured by onReceivedTitle below to decide whether the page title may replace it.
        String h5Title = getIntent().getStringExtra(H5TITLE);
        //初始为传入的标题
        setCenterText(h5Title);
        bridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("说明").setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });

                // Returning true consumes every key, including back, so the back key does not
                // cancel the dialog; the two buttons are how it gets answered.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
                        return true;
                    }
                });
                builder.create().show();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(TextUtils.isEmpty(h5Title)) {
                    if(!TextUtils.isEmpty(title)) {
                        setCenterText(title);
                    }
                }
            }
        });

        // The super calls keep the bridge library's own page handling; only the spinner stop and
        // the log are added.
        bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, including reloads, so the spinner shown at start
                // or by a pull always stops.
                swipeRefreshLayout.setRefreshing(false);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.e(TAG, "onPageStarted:" + url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });

        // The data is only logged. The activity finishes without answering the callback.
        bridgeWebView.registerHandler("closeWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.e(TAG,"js返回：" + data);
                finish();
            }
        });

        // Expects JSON with key and val, and stores val under Constant.SPKEY_H5_PREFIX + key. For
        // example, {"key":"token","val":"abc"} becomes prefix+"token" = "abc". No reply is sent.
        bridgeWebView.registerHandler("setKeyValue", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LocalStoreParam param = GsonUtil.toObject(data, LocalStoreParam.class);
                SPUtil.putStringValueToSP(Constant.SPKEY_H5_PREFIX + param.key, param.val);
            }
        });

        // Here data is the bare key, not JSON. The stored string under the same prefix is sent
        // back, so it pairs with setKeyValue.
        bridgeWebView.registerHandler("getKeyValue", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(SPUtil.getStringValueFromSP(Constant.SPKEY_H5_PREFIX + data));
            }
        });

        bridgeWebView.registerHandler("setHeadViewDisable", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                setHeadViewDisable();
            }
        });
    }

    /**
     * Registers the second set of handlers. initData calls it right after loadUrl, and again on
     * each refresh.
     */
    private void initJSRegister() {
        // Shows the received data in a toast and replies with a fixed success string. No login
        // call is made here.
        bridgeWebView.registerHandler("login", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                Toast.makeText(H5BaseActivity.this,"js返回：" + data,Toast.LENGTH_LONG).show();
                function.onCallBack("登录成功");

            }
        });

        bridgeWebView.registerHandler("closeWindow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.e(TAG,"js返回：" + data);
                finish();
            }
        });

        // Passes the page's data string unchanged to IntentUtils.showH5Activity, which opens
        // another H5 screen on top of this one.
        bridgeWebView.registerHandler("openWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                IntentUtils.showH5Activity(H5BaseActivity.this, data);
            }
        });

        // Clears the app cache through CacheUtil, then toasts when done. The page gets no
        // callback.
        bridgeWebView.registerHandler("clearCache", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                CacheUtil.clearAllCache(H5BaseActivity.this);
                ToastUtil.showToast("清除完成");
            }
        });

        // This handler and the next one give the page control of the pull gesture that initView
        // disabled.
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

        // Parses data as OrderParam JSON and keeps the callback. It then starts CheckoutActivity
        // for a result; the page hears back in onActivityResult.
        bridgeWebView.registerHandler("gotoCheckout", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mPayCallBackFunction = function;
                OrderParam orderParam = GsonUtil.toObject(data, OrderParam.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(CheckoutActivity.KEY_ORDER_PARAM, orderParam);
                IntentUtils.showActivityForResult(H5BaseActivity.this, CheckoutActivity.class, bundle, REQUEST_CODE_GOTO_CHECKOUT);
            }
        });

        // Same flow as gotoCheckout, but it passes a PayInfoResult under a different bundle key.
        // Both share one callback field.
        bridgeWebView.registerHandler("gotoCheckoutWithSerialNumber", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mPayCallBackFunction = function;
                PayInfoResult payInfoResult = GsonUtil.toObject(data, PayInfoResult.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(CheckoutActivity.KEY_SERIALNUMBER_RESULT, payInfoResult);
                IntentUtils.showActivityForResult(H5BaseActivity.this, CheckoutActivity.class, bundle, REQUEST_CODE_GOTO_CHECKOUT);
            }
        });

        // Here data is a plain number of files. "3" allows up to 3. Non-numeric data keeps the
        // defaults of count 1 and type 0, which allows all MIME types.
        bridgeWebView.registerHandler("uploadImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                UploadFileParam param = new UploadFileParam();
                if(FormatUtil.isNumeric(data)) {
                    param.count = Integer.parseInt(data);
                }
                mUploadFileFunction = function;
                uploadFile(param);
            }
        });

        // Expects JSON such as {"type":2,"count":4}. The callback is stored even when parsing
        // gives null, but then no picker opens.
        bridgeWebView.registerHandler("uploadFile", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                UploadFileParam param = GsonUtil.toObject(data, UploadFileParam.class);
                mUploadFileFunction = function;
                if(param != null) {
                    uploadFile(param);
                }
            }
        });

        // Hands the page's string and this activity to the ActivityUtil singleton. The next two
        // handlers pass strings of the same kind to its refresh and close methods.
        bridgeWebView.registerHandler("putWebViewActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ActivityUtil.getInstance().putWebViewActivity(data, H5BaseActivity.this);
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
                // Data is a comma-separated list, for example "a,b" becomes ["a","b"].
                List<String> moduleNameList = Arrays.asList(data.split(","));
                if(!ListUtil.isEmpty(moduleNameList)) {
                    ActivityUtil.getInstance().closeWebViewActivity(moduleNameList);
                }
            }
        });

        bridgeWebView.registerHandler("openNotificationSettings", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //跳转到指定应用设置
                DeviceUtil.openNotificationSettingsForApp(H5BaseActivity.this);
            }
        });

        // Opens the chat with the page's data only when the package checked here is installed;
        // otherwise it shows a toast.
        bridgeWebView.registerHandler("openQQChat", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (ApkUtil.checkApkInstalled(H5BaseActivity.this, "com.tencent.mobileqq")) {
                    ApkUtil.openQQChat(H5BaseActivity.this, data);
                } else {
                    ToastUtil.showToast("未安装QQ，请先安装QQ后打开");
                }
            }
        });

        // Empty data is ignored and no reply is sent. Otherwise the data is JSON with title,
        // content, imageUrl and url. The reply codes are "1" for complete, "-1" for error and "-2"
        // for cancel.
        bridgeWebView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.e(TAG,"js返回：" + data);
                if(!TextUtils.isEmpty(data)) {
                    // 解析
                    ShareInfo shareInfo = GsonUtil.toObject(data, ShareInfo.class);
                    ShareUtil.share(H5BaseActivity.this, shareInfo.title, shareInfo.content, shareInfo.imageUrl, shareInfo.url, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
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

        // This handler and the next one differ only in the AuthorizeType passed to
        // startAuthorizeThirdPlat.
        bridgeWebView.registerHandler("getWeiXinOpenId", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startAuthorizeThirdPlat(AuthorizeType.WeiXin, function);
            }
        });

        bridgeWebView.registerHandler("getALiPayOpenId", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startAuthorizeThirdPlat(AuthorizeType.ALiPay, function);
            }
        });
    }

    /**
     * Adapts the presenter's view calls into a progress dialog, toasts and one reply to the page.
     * On success the reply is the result JSON with state "1". On failure it is a new
     * ThirdAuthResult with state "0".
     */
    private void startAuthorizeThirdPlat(AuthorizeType authorizeType, final CallBackFunction function) {
        IThirdPlatformAuthorizeView view = new IThirdPlatformAuthorizeView() {
            @Override
            public void showProgress() {
                DialogUtil.showDialog("加载中", H5BaseActivity.this);
            }

            @Override
            public void hideProgress() {
                DialogUtil.hideDialog(H5BaseActivity.this);
            }

            @Override
            public void showToast(String result) {
                ToastUtil.showToast(result);
            }

            @Override
            public void onGetOpenIdSuccess(final ThirdAuthResult thirdAuthResult) {
                LogUtil.e(TAG, "onGetOpenIdSuccess:" + GsonUtil.toJson(thirdAuthResult));
                // The presenter's result object is marked as successful before it is serialized
                // for the page.
                thirdAuthResult.state = "1";
                // The reply is posted to the UI thread because bridge callbacks act on the
                // WebView, which must be used from that thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        function.onCallBack(GsonUtil.toJson(thirdAuthResult));
                    }
                });
            }

            @Override
            public void onGetOpenIdFail(String result) {
                LogUtil.e(TAG, "onGetOpenIdFail:" + result);
                ToastUtil.showToast(result);
                final ThirdAuthResult thirdAuthResult = new ThirdAuthResult();
                thirdAuthResult.state = "0";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        function.onCallBack(GsonUtil.toJson(thirdAuthResult));
                    }
                });
            }
        };
        ThirdPlatformAuthorizePresenterImpl presenter = new ThirdPlatformAuthorizePresenterImpl(view);
        presenter.goToAuthorize(authorizeType, this);
    }

    /**
     * The JSON shape read by the share handler. Fields missing from the data stay null and are
     * passed on as null.
     */
    class ShareInfo {
        public String title;
        public String content;
        public String imageUrl;
        public String url;
    }

    /**
     * Called from initData on start and on every pull-to-refresh. Subclasses load their page into
     * bridgeWebView here.
     */
    public abstract void loadUrl();

    /**
     * Reloads whatever page is current, unlike a pull, which goes back through loadUrl.
     */
    public void refreshUrl() {
        bridgeWebView.reload();
    }

    /**
     * Calls the page's functionInJs handler with a fixed string and shows its reply in a toast.
     */
    public void testWebFun() {
        bridgeWebView.callHandler("functionInJs", "android data", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Toast.makeText(H5BaseActivity.this,"js返回数据：" + data,Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Consuming the back key stops the default behaviour, which would finish at once instead of
     * stepping back through web history.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            JumpToPrePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only RESULT_OK is handled. A cancelled picker or checkout leaves the stored callback
     * unanswered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_IMAGE_UPLOAD:
                    if(data != null) {
                        LogUtil.e(TAG, "data:" + Matisse.obtainPathResult(data));
                        // Upload starts only when at least one path came back from the picker.
                        List<String> pathResult = Matisse.obtainPathResult(data);
                        if(pathResult != null && pathResult.size() > 0) {
                            // On success the map returned by the upload is sent to the waiting
                            // page as JSON. Progress and messages appear as dialogs and toasts.
                            IUploadFileView uploadFileView = new IUploadFileView() {
                                @Override
                                public void showProgress() {
                                    DialogUtil.showDialog("上传中", H5BaseActivity.this);
                                }

                                @Override
                                public void hideProgress() {
                                    DialogUtil.hideDialog(H5BaseActivity.this);
                                }

                                @Override
                                public void showToast(String result) {
                                    ToastUtil.showToast(result);
                                }

                                @Override
                                public void onUploadSuccess(Map<String, List<String>> httpData) {
                                    LogUtil.e(TAG, "文件上传成功：" + httpData);
                                    if(mUploadFileFunction != null) {
                                        mUploadFileFunction.onCallBack(GsonUtil.toJson(httpData));
                                    }
                                }
                            };
                            UploadFilePresenterImpl presenter = new UploadFilePresenterImpl(uploadFileView);
                            presenter.uploadFile(pathResult);
                        }
                    }
                    break;

                case REQUEST_CODE_GOTO_CHECKOUT:
                    // Any RESULT_OK from checkout is reported as "1"; the returned intent is not
                    // read.
                    if(mPayCallBackFunction != null) {
                        mPayCallBackFunction.onCallBack("1");
                    }
                    break;
            }
        }
    }

    /**
     * type 2 restricts picking to images, and any other value allows all MIME types. A count of 0
     * is raised to 1 in uploadFile.
     */
    class UploadFileParam {
        int type;
        int count = 1;
    }

    /**
     * Picks the MIME set and normalizes the count. Without storage permission, it shows an
     * explanation dialog, then requests permission and opens the picker on grant. With permission,
     * it opens the picker directly. Both branches configure the picker the same way and return
     * through REQUEST_CODE_CHOOSE_IMAGE_UPLOAD.
     */
    private void uploadFile(UploadFileParam param) {
        // The reset is needed because the field outlives the call. Without it, an earlier type 2
        // call would leave later calls limited to images.
        mMimeTypes = MimeType.ofAll();
        if(param.type == 2) {
            mMimeTypes = MimeType.ofImage();
        }
        if(param.count == 0) {
            param.count = 1;
        }
        // Only write permission is checked here, but the request below asks for both write and
        // read.
        if(!PermissionUtil.isHavePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ChooseAlertDialogUtil.showTipDialog(this
                    , "软件想要申请存储权限"
                    , "申请您的存储权限，以便读取您本地的图片来发布作品"
                    , "同意", "拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs from the listener given to the tip dialog. The picker opens
                            // only after the runtime grant.
                            AndPermission.with(H5BaseActivity.this)
                                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .onGranted(new Action() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            SelectionCreator selectionBuilder = Matisse.from(H5BaseActivity.this)
                                                    .choose(mMimeTypes);
                                            selectionBuilder.countable(true);
                                            selectionBuilder.maxSelectable(param.count);
                                            selectionBuilder.restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED);
                                            selectionBuilder.thumbnailScale(0.85f);
                                            selectionBuilder.theme(R.style.Matisse_Zhihu);
                                            selectionBuilder.imageEngine(new GlideEngine());
                                            selectionBuilder.forResult(REQUEST_CODE_CHOOSE_IMAGE_UPLOAD);
                                        }
                                    })
                                    .onDenied(new Action() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            LogUtil.e(TAG, "onDenied:" + permissions);
                                            ToastUtil.showToast(ResourcesUtil.getString(R.string.nopermission_storage_tips));
                                            // When the user has chosen never to be asked again,
                                            // the app settings page opens and a second toast
                                            // explains why.
                                            if (AndPermission.hasAlwaysDeniedPermission(H5BaseActivity.this, permissions)) {
                                                AndPermission.permissionSetting(H5BaseActivity.this)
                                                        .execute();
                                                ToastUtil.showToast(ResourcesUtil.getString(R.string.nopermission_storage_to_setting));
                                            }
                                        }
                                    })
                                    .start();
                        }
                    });
        } else {
            SelectionCreator selectionBuilder = Matisse.from(this)
                    .choose(mMimeTypes);
            selectionBuilder.countable(true);
            selectionBuilder.maxSelectable(param.count);
            selectionBuilder.restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED);
            selectionBuilder.thumbnailScale(0.85f);
            selectionBuilder.theme(R.style.Matisse_Zhihu);
            selectionBuilder.imageEngine(new GlideEngine());
            selectionBuilder.forResult(REQUEST_CODE_CHOOSE_IMAGE_UPLOAD);
        }
    }

    /**
     * The JSON shape for setKeyValue. expireDay is parsed, but only key and val are stored.
     */
    class LocalStoreParam {
        String key;
        String val;
        int expireDay;
    }
}
