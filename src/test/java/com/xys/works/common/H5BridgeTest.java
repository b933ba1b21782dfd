/*
 * Drives the app's web screens under Robolectric by playing the page's side of the JS bridge. Each
 * call() invokes the bridge's Java interface with a fresh callback id, idles the main looper, then
 * parses the last script evaluated on the WebView to read the handler's reply. Tests cover the two
 * web tabs inside MainActivity, standalone H5Activity pages built by page(), title, header and
 * back handling, the MeFragment button that opens TestWebActivity, the sign-in handlers and share.
 * The ids counter is shared by call() and the page-visible listener check, so the order of calls
 * decides which callback id a reply must carry.
 */
package com.xys.works.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.xys.works.R;
import com.xys.works.TestSupport;
import com.xys.works.ui.activity.H5Activity;
import com.xys.works.ui.activity.MainActivity;
import com.xys.works.ui.activity.TestWebActivity;
import com.xys.works.ui.fragment.home.MeFragment;
import com.xys.works.util.UserUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Scanner;

/** The web tabs and web pages, with the page's part played through what the bridge gave it. */
@RunWith(RobolectricTestRunner.class)
public class H5BridgeTest {
    /**
     * Start of the script the bridge evaluates to deliver a message to the page; message() strips
     * it, plus the last two characters, to leave the JSON object.
     */
    private static final String HEAD = "WebViewJavascriptBridge._handleMessageFromNative(";
    /**
     * Share payload used by both share tests; shareHandsAllToSheetAndAnswersPage checks that each
     * of its four values reaches the send intent.
     */
    private static final String SHARE = "{\"title\":\"T\",\"content\":\"C\",\"imageUrl\":\"https://p.example/i.png\",\"url\":\"https://p.example/s\"}";
    /**
     * Counter behind the callback ids; JUnit builds a new instance for each test, so every test
     * starts again from "cb1".
     */
    private int ids;

    @Test
    public void tabHandlers() throws Exception {
        TestSupport.backend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        // Assumes the first two fragments are the web tabs, in the order MainActivity adds them;
        // the casts fail otherwise.
        H5BaseFragment tab = (H5BaseFragment) fragments.get(0);
        H5BaseFragment works = (H5BaseFragment) fragments.get(1);
        WebView web = tab.bridgeWebView;

        call(web, "toast", "你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        call(web, "openWebView", "https://p.example/a");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://p.example/a", open.getStringExtra(H5BaseActivity.H5URL));
        JSONObject version = new JSONObject(call(web, "getApkVersion", ""));
        assertEquals(1, version.getInt("versionCode"));
        assertEquals("1.0", version.getString("versionName"));

        // Pins how the flag is read: "1" enables refresh, while "true" disables it.
        call(web, "setWebViewRefreshEnabled", "1");
        assertTrue(tab.swipeRefreshLayout.isEnabled());
        call(web, "setWebViewRefreshEnabled", "true");
        assertFalse(tab.swipeRefreshLayout.isEnabled());
        call(web, "enableWebViewRefresh", "");
        assertTrue(tab.swipeRefreshLayout.isEnabled());
        call(web, "disableWebViewRefresh", "");
        assertFalse(tab.swipeRefreshLayout.isEnabled());

        call(web, "setKeyValue", "{\"key\":\"tabKey\",\"val\":\"值\"}");
        assertEquals("值", call(web, "getKeyValue", "tabKey"));
        assertPageKeysStayApartFromTheApps(web);
        // The tab's WebView must load without the cache.
        assertEquals(WebSettings.LOAD_NO_CACHE, web.getSettings().getCacheMode());

        // The page, this tab and the works tab each register under a name. Refreshing "tabB" must
        // reload only the works tab's WebView. Closing "tabA,tabPage" takes a comma-separated
        // list: it must finish the page, while the tab's own name leaves MainActivity running.
        H5Activity page = page("https://p.example/p", null, true);
        call(page.bridgeWebView, "putWebViewActivity", "tabPage");
        call(web, "putWebViewActivity", "tabA");
        call(works.bridgeWebView, "putWebViewActivity", "tabB");
        call(web, "refreshWebViewActivity", "tabB");
        assertEquals(1, shadowOf(works.bridgeWebView).getReloadInvocations());
        assertEquals(0, shadowOf(web).getReloadInvocations());
        call(web, "closeWebViewActivity", "tabA,tabPage");
        assertTrue(page.isFinishing());
        assertFalse(main.isFinishing());

        // Registering the listener gives no immediate reply. Its callback id is read on the next
        // line, before any other call() raises ids. The listener must stay silent when another tab
        // is selected and answer "" once this tab is shown again.
        assertNull(call(web, "setPageVisibleListener", ""));
        String listener = "cb" + ids;
        // The tab bar is taken to be the second child of tfx_main_page, with child 0 selecting
        // this tab and child 1 the works tab.
        ViewGroup radios = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tfx_main_page)).getChildAt(1);
        radios.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read with answer() rather than call(), so ids stays unchanged and the listener's id
        // still matches.
        assertNull(answer(web, listener));
        radios.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", answer(web, listener));

        // Share answers "1" and opens a chooser. getUserInfo with "{}" must send no reply.
        assertEquals("1", call(web, "share", SHARE));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(call(web, "getUserInfo", "{}"));
    }

    /** A page neither reads nor overwrites the app's own preferences, and an HTTPS page loads no HTTP parts. */
    private void assertPageKeysStayApartFromTheApps(WebView web) throws Exception {
        // The app's token is saved through UserUtil. A page asking for the same key name gets "".
        // A page writing that name must leave UserUtil.getToken() unchanged yet read its own value
        // back, so the page's keys live apart from the app's preferences.
        UserUtil.saveToken("tok-app");
        assertEquals("", call(web, "getKeyValue", "SPKEY_TOKEN"));
        call(web, "setKeyValue", "{\"key\":\"SPKEY_TOKEN\",\"val\":\"page\"}");
        assertEquals("tok-app", UserUtil.getToken());
        assertEquals("page", call(web, "getKeyValue", "SPKEY_TOKEN"));
        // An HTTPS page may not load HTTP content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    @Test
    public void pageHandlers() throws Exception {
        H5Activity page = page("https://p.example/1", null, true);
        WebView web = page.bridgeWebView;
        // login answers at once and also shows a toast echoing the data the page sent.
        assertEquals("登录成功", call(web, "login", "u"));
        assertEquals("js返回：u", ShadowToast.getTextOfLatestToast());
        call(web, "setKeyValue", "{\"key\":\"pageKey\",\"val\":\"v1\"}");
        assertEquals("v1", call(web, "getKeyValue", "pageKey"));
        assertPageKeysStayApartFromTheApps(web);
        call(web, "enableWebViewRefresh", "");
        assertTrue(page.swipeRefreshLayout.isEnabled());
        call(web, "disableWebViewRefresh", "");
        assertFalse(page.swipeRefreshLayout.isEnabled());
        // Hides the native header bar rl_base_head.
        call(web, "setHeadViewDisable", "");
        assertEquals(View.GONE, page.findViewById(R.id.rl_base_head).getVisibility());

        call(web, "openWebView", "https://p.example/2");
        assertEquals("https://p.example/2", shadowOf(page).getNextStartedActivity().getStringExtra(H5BaseActivity.H5URL));
        // The settings intent must carry this app's package so the right notification screen
        // opens.
        call(web, "openNotificationSettings", "");
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("com.xys.works", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // Without the package installed, the handler shows a toast and starts nothing. After the
        // shadow package manager installs it, the handler views a URI built from the uin "12345".
        call(web, "openQQChat", "12345");
        assertEquals("未安装QQ，请先安装QQ后打开", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(page.getPackageManager()).installPackage(qq);
        call(web, "openQQChat", "12345");
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345", chat.getDataString());

        // The file sits in a subdirectory, so clearCache must remove directories as well to leave
        // the cache directory empty.
        File cached = new File(page.getCacheDir(), "d/f.txt");
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        call(web, "clearCache", "");
        assertEquals(0, page.getCacheDir().list().length);
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());

        H5Activity other = page("https://p.example/3", null, true);
        call(web, "putWebViewActivity", "p1");
        call(other.bridgeWebView, "putWebViewActivity", "p2");
        // Names that match no registered page must refresh nothing and close nothing.
        call(web, "refreshWebViewActivity", "nobody");
        call(web, "closeWebViewActivity", "nobody,none");
        assertFalse(page.isFinishing() || other.isFinishing());
        call(web, "refreshWebViewActivity", "p2");
        assertEquals(1, shadowOf(other.bridgeWebView).getReloadInvocations());
        assertEquals(0, shadowOf(web).getReloadInvocations());
        // Closing from the other page's WebView finishes both pages, including the caller itself.
        call(other.bridgeWebView, "closeWebViewActivity", "p1,p2");
        assertTrue(page.isFinishing() && other.isFinishing());

        // Both handler names must finish the page.
        for (String close : new String[]{"closeWebView", "closeWindow"}) {
            H5Activity closing = page("https://p.example/4", null, true);
            call(closing.bridgeWebView, close, "");
            assertTrue(close, closing.isFinishing());
        }
    }

    @Test
    public void titleHeadAndBack() {
        // An explicit title extra wins over the title the page reports, and head=true keeps the
        // native header visible.
        H5Activity titled = page("https://p.example/t", "标题", true);
        shadowOf(titled.bridgeWebView).getWebChromeClient().onReceivedTitle(titled.bridgeWebView, "页面标题");
        assertEquals("标题", titled.tv_base_centerText.getText().toString());
        assertEquals(View.VISIBLE, titled.findViewById(R.id.rl_base_head).getVisibility());

        // With no title extra, the title the page reports is shown, and head=false hides the
        // header.
        H5Activity page = page("https://p.example/u", null, false);
        WebView web = page.bridgeWebView;
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "页面标题");
        assertEquals("页面标题", page.tv_base_centerText.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.rl_base_head).getVisibility());

        // Two history entries let the WebView go back. The header's back image must go back once
        // rather than finish. The back key then finishes the page without calling goBack again.
        shadowOf(web).pushEntryToHistory("https://p.example/u");
        shadowOf(web).pushEntryToHistory("https://p.example/next");
        page.getIv_base_leftimage().performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(page.isFinishing());
    }

    @Test
    public void meButtonOpensTestPageThatTalksToBridge() throws Exception {
        // MeFragment is hosted in a bare FragmentActivity; its test button must start
        // TestWebActivity, which is then built from that same intent.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        me.getView().findViewById(R.id.bt_me_jstest).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TestWebActivity.class.getName(), intent.getComponent().getClassName());

        TestWebActivity test = Robolectric.buildActivity(TestWebActivity.class, intent).setup().get();
        WebView web = test.bridgeWebView;
        assertEquals("file:///android_asset/test.html", shadowOf(web).getLastLoadedUrl());
        // The \A delimiter makes Scanner return the whole asset as one token, so the check covers
        // the full HTML.
        String html = new Scanner(test.getAssets().open("test.html"), "UTF-8").useDelimiter("\\A").next();
        for (String part : new String[]{"WebViewJavascriptBridge.callHandler(handlerName", "callApp('login'", "callApp('getKeyValue'", "registerHandler('functionInJs'"}) {
            assertTrue(part, html.contains(part));
        }
        // Any handler name is accepted as data; login answers regardless.
        assertEquals("登录成功", call(web, "login", "test.html"));

        // testWebFun sends a message from the app to the page's functionInJs. The test plays the
        // page by answering with the message's callbackId, and the app's callback shows that
        // answer in a toast.
        test.testWebFun();
        JSONObject toPage = message(web);
        assertEquals("functionInJs", toPage.getString("handlerName"));
        assertEquals("android data", toPage.getString("data"));
        bridge(web).response(toPage.getString("callbackId"), "functionInJs收到: android data");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("js返回数据：functionInJs收到: android data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInRefusedAnswersStateZero() throws Exception {
        // Under the test both sign-in handlers answer state "0"; the Alipay one also shows a
        // failure toast.
        WebView web = page("https://p.example/s", null, true).bridgeWebView;
        assertEquals("{\"state\":\"0\"}", call(web, "getWeiXinOpenId", ""));
        assertEquals("{\"state\":\"0\"}", call(web, "getALiPayOpenId", ""));
        assertEquals("支付宝授权失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareHandsAllToSheetAndAnswersPage() throws Exception {
        H5Activity page = page("https://p.example/sh", null, true);
        assertEquals("1", call(page.bridgeWebView, "share", SHARE));
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("T", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        for (String part : new String[]{"T", "C", "https://p.example/s", "https://p.example/i.png"}) {
            assertTrue(part, text.contains(part));
        }

        // Empty share data gets no reply and starts no chooser.
        assertNull(call(page.bridgeWebView, "share", ""));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /**
     * Builds a running H5Activity for the URL and header flag. The title extra is added only when
     * non-null, so a null title exercises the path that uses the page's reported title.
     */
    private static H5Activity page(String url, String title, boolean head) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra(H5BaseActivity.H5URL, url).putExtra(H5BaseActivity.IS_SHOW_ANDROID_HEAD, head);
        if (title != null) {
            intent.putExtra(H5BaseActivity.H5TITLE, title);
        }
        return Robolectric.buildActivity(H5Activity.class, intent).setup().get();
    }

    /**
     * Fetches the object the bridge registered under its interface name, which is the entry point
     * a page's script calls.
     */
    private static BridgeWebView.JsInterface bridge(WebView web) {
        return (BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME);
    }

    /** The page calls a handler with a fresh callback id; returns the handler's answer, or null when none came. */
    private String call(WebView web, String handler, String data) throws Exception {
        // Pre-increment: the first call in a test uses "cb1", and tabHandlers relies on ids
        // holding the latest id right after a call.
        String callbackId = "cb" + (++ids);
        bridge(web).callHandler(handler, data, callbackId);
        shadowOf(Looper.getMainLooper()).idle();
        return answer(web, callbackId);
    }

    /**
     * Only the last evaluated script is seen, so this gives null when no bridge message exists or
     * when the last one answers a different callback id.
     */
    private static String answer(WebView web, String callbackId) throws Exception {
        JSONObject message = message(web);
        return message != null && callbackId.equals(message.optString("responseId")) ? message.getString("responseData") : null;
    }

    /**
     * For a script such as HEAD followed by a JSON object and two closing characters, the
     * substring from HEAD.length() to length-2 leaves just the object; any other script yields
     * null.
     */
    private static JSONObject message(WebView web) throws Exception {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        return js == null || !js.startsWith(HEAD) ? null : new JSONObject(js.substring(HEAD.length(), js.length() - 2));
    }
}
