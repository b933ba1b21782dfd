package com.xys.works.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xys.works.TestSupport;
import com.xys.works.backend.BackendServer;
import com.xys.works.ui.activity.H5Activity;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The page's uploadFile / uploadImage, through permission, the picker and CODE0002 to the page's callback. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    /**
     * Order matters: assertArrayEquals compares it against the permissions the library actually
     * requested.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private BackendServer backend;
    private H5Activity activity;
    private BridgeWebView.JsInterface page;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra(H5BaseActivity.H5URL, "file:///android_asset/test.html");
        activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        // The object a page's script calls; callHandler(handler, data, callbackId) plays the page.
        page = (BridgeWebView.JsInterface) shadowOf(activity.bridgeWebView).getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME);
    }

    @Test
    public void uploadFileAsksForStorageThenUploadsTwoPickedFilesToThePage() throws Exception {
        // With type 2, uploadFile is expected to open an image picker, while uploadImage with "2"
        // opens a picker for any type.
        page.callHandler("uploadFile", "{\"type\":2,\"count\":3}", "cb_up");
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog tip = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("软件想要申请存储权限", shadowOf(tip).getTitle().toString());
        // Accepting the rationale leads to AndPermission's own activity, which is then built from
        // the started intent.
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // AndPermission asks through its PermissionActivity; the user grants there.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        // The grant is recorded before the result callback, so any later permission check sees
        // both granted; each 0 in the results array is PackageManager.PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        asking.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{0, 0});
        // Runs main-looper work posted up to 300 ms ahead before the picker is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        File one = new File(activity.getCacheDir(), "one.jpg");
        File two = new File(activity.getCacheDir(), "two.png");
        Files.write(one.toPath(), "first".getBytes(StandardCharsets.UTF_8));
        Files.write(two.toPath(), "second".getBytes(StandardCharsets.UTF_8));
        // Two picked files travel in ClipData: the first through newRawUri with an empty label,
        // the second added as an extra item. The requested count of 3 leaves room for both.
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(one)));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(two)));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);

        String prefix = "WebViewJavascriptBridge._handleMessageFromNative(";
        // The upload runs off the main thread, so waitFor keeps idling the looper until the reply
        // script appears, for up to 5 s. String.valueOf turns a null script into "null", which
        // fails the check instead of throwing.
        TestSupport.waitFor(() -> String.valueOf(shadowOf(activity.bridgeWebView).getLastEvaluatedJavascript()).startsWith(prefix), 5000);
        String js = shadowOf(activity.bridgeWebView).getLastEvaluatedJavascript();
        JsonObject message = JsonParser.parseString(js.substring(prefix.length(), js.length() - 2)).getAsJsonObject();
        assertEquals("cb_up", message.get("responseId").getAsString());
        // responseData is itself a JSON string, so it is parsed a second time to reach urls. Each
        // URL is fetched back and must return its file's bytes in pick order. envelopes().get(0)
        // is the first request since the reset.
        JsonArray urls = JsonParser.parseString(message.get("responseData").getAsString())
                .getAsJsonObject().getAsJsonArray("urls");
        assertEquals(2, urls.size());
        assertEquals("first", fetch(urls.get(0).getAsString()));
        assertEquals("second", fetch(urls.get(1).getAsString()));
        assertTrue(backend.envelopes().get(0).contains("\"requestNo\":\"CODE0002\""));
    }

    @Test
    public void uploadImageWithStorageGrantedOpensThePickerAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        page.callHandler("uploadImage", "2", "cb_img");
        shadowOf(Looper.getMainLooper()).idle();

        // With storage already granted, no rationale dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("*/*", picker.getType());
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
    }

    /**
     * Reads the whole body at the URL as UTF-8.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
