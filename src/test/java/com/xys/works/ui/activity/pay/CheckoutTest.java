/*
 * Runs a page's checkout end to end: open() loads H5Activity on the backend's shop URL and calls a
 * bridge handler as the page would. It then builds the CheckoutActivity from the intent the page
 * started for a result. Each test pays, answers or leaves, then checks the backend's recorded
 * requests through codes(), count() and data(), along with toasts, dialogs and the result code.
 * open() must run before assertPageGotOne(), since it sets the h5 and started fields that the
 * result is fed back through. The PayTask answer hook is switched on per test and reset in
 * tearDown after each one.
 */
package com.xys.works.ui.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xys.works.R;
import com.xys.works.TestSupport;
import com.xys.works.backend.BackendServer;
import com.xys.works.common.H5BaseActivity;
import com.xys.works.ui.activity.H5Activity;
import com.xys.works.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A page's checkout through CheckoutActivity, OrderProxy, PayProxy and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * The order the page sends: userId 7 shows up again in the state queries, and money 12.5 is
     * displayed as "12.50".
     */
    private static final String ORDER = "{\"userId\":7,\"goodsId\":\"g1\",\"name\":\"会员\",\"money\":12.5,\"count\":1}";

    private BackendServer backend;
    private H5Activity h5;
    /**
     * The request open() captured from the H5 page; assertPageGotOne answers it.
     */
    private ShadowActivity.IntentForResult started;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    @After
    public void tearDown() {
        // Resets the PayTask hook that some tests set so that the payment is answered as paid.
        PayTask.setAnswerPaidForTest(false);
    }

    @Test
    public void alipayPaysTheOrderAndThePageGetsOne() {
        CheckoutActivity checkout = open("gotoCheckout", ORDER).get();
        assertEquals("会员", text(checkout, R.id.tv_checkout_name));
        assertEquals("12.50", text(checkout, R.id.tv_checkout_money));
        RadioButton ali = checkout.findViewById(R.id.rb_way_ali);
        RadioButton wx = checkout.findViewById(R.id.rb_way_weixin);
        // Alipay is checked by default for a new order, and the two buttons exclude each other.
        assertTrue(ali.isChecked());
        wx.performClick();
        assertTrue(wx.isChecked() && !ali.isChecked());
        ali.performClick();
        assertTrue(ali.isChecked() && !wx.isChecked());

        // Without this hook the payment ends in failure code 6001, as the return test shows.
        PayTask.setAnswerPaidForTest(true);
        payButton(checkout).performClick();
        TestSupport.waitFor(checkout::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).getResultCode());
        // Paying a new order sends CODE0036, whose payWay is 2 for Alipay, and then CODE0037,
        // whose data later yields the orderId.
        assertEquals(Arrays.asList("CODE0036", "CODE0037"), codes());
        assertEquals(2, data("CODE0036").get("payWay").getAsInt());
        assertPageGotOne(checkout);
    }

    @Test
    public void wechatAnswerArrivesThroughWXPayEntryActivity() {
        CheckoutActivity checkout = open("gotoCheckout", ORDER).get();
        checkout.findViewById(R.id.rb_way_weixin).performClick();
        payButton(checkout).performClick();
        // The WeChat request is read from the first PayProxy log message, so the test waits for
        // that log to appear.
        TestSupport.waitFor(() -> !ShadowLog.getLogsForTag("PayProxy").isEmpty(), 5000);
        // payWay 1 marks WeChat.
        assertEquals(1, data("CODE0036").get("payWay").getAsInt());
        String req = ShadowLog.getLogsForTag("PayProxy").get(0).msg;
        assertTrue(req, req.contains("\"partnerId\":\"1000000001\"") && req.contains("\"prepayId\":\"wx"));

        // A failed answer (-1) is toasted with its code and leaves the checkout open; the 0 answer
        // then finishes it with RESULT_OK.
        answerWeChat(-1);
        assertEquals("支付失败:-1", ShadowToast.getTextOfLatestToast());
        assertFalse(checkout.isFinishing());
        answerWeChat(0);
        assertTrue(checkout.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).getResultCode());
    }

    @Test
    public void serialNumberPaysThePagesPayInfoWithoutNewOrder() {
        // payWay 1 in the page's data preselects WeChat, and the page supplies its own pay data,
        // so after paying, codes() is empty: no request reached the backend.
        CheckoutActivity checkout = open("gotoCheckoutWithSerialNumber",
                "{\"name\":\"课程\",\"money\":0.5,\"payWay\":1,\"aLiPayResult\":\"out_trade_no=S1\"}").get();
        assertEquals("课程", text(checkout, R.id.tv_checkout_name));
        // 0.5 is shown with two decimals as "0.50".
        assertEquals("0.50", text(checkout, R.id.tv_checkout_money));
        RadioButton ali = checkout.findViewById(R.id.rb_way_ali);
        assertTrue(((RadioButton) checkout.findViewById(R.id.rb_way_weixin)).isChecked() && !ali.isChecked());
        ali.performClick();

        PayTask.setAnswerPaidForTest(true);
        payButton(checkout).performClick();
        TestSupport.waitFor(checkout::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).getResultCode());
        assertTrue(codes().isEmpty());
        assertPageGotOne(checkout);
    }

    @Test
    public void returnFromPayingAsksStateThenLoopsFiveTimesAndPaidEndsInSuccess() throws Exception {
        ActivityController<CheckoutActivity> controller = open("gotoCheckout", ORDER);
        CheckoutActivity checkout = controller.get();
        payButton(checkout).performClick();
        // The unpaid Alipay answer is toasted as failure 6001 and the checkout stays open, so the
        // order is left to the state queries below.
        TestSupport.waitFor(() -> "支付失败:6001".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(2, data("CODE0036").get("payWay").getAsInt());
        assertFalse(checkout.isFinishing());

        // Pausing and resuming stands for coming back from the pay app: the checkout shows a tip
        // and sends one CODE0038 state query carrying userId 7.
        controller.pause().resume();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        TestSupport.waitFor(() -> count("CODE0038") == 1, 5000);
        assertEquals(7, data("CODE0038").get("userId").getAsInt());
        Thread.sleep(1100); // the user reads the tip: HttpClient drops the same request within 1 s
        // The next request gets HTTP 500, so the round started by the tip's positive button fails
        // and its message is toasted.
        backend.answerNextWithStatus(500);
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "服务器内部错误：500".equals(ShadowToast.getTextOfLatestToast()), 5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // a failed round ends the loop and its progress

        Thread.sleep(1100);
        // A second return sends the second CODE0038 query and shows the tip again.
        controller.pause().resume();
        TestSupport.waitFor(() -> count("CODE0038") == 2, 5000);
        Thread.sleep(1100);
        // Counting by the test's asserts: two queries from the two returns plus five from the loop
        // this click starts, none of them paid, make 7; the paid return below adds one for 8. The
        // loop's failure toast may take a while, so the wait allows twelve seconds.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "支付失败，如有疑问请联系客服".equals(ShadowToast.getTextOfLatestToast()), 12000);
        assertEquals(7, count("CODE0038")); // a whole loop of five, whatever was asked before it
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(checkout.isFinishing());

        // The backend marks the order paid by the orderId the CODE0037 request carried; the next
        // return's single query then finds it paid and finishes with RESULT_OK.
        backend.markPaid(data("CODE0037").get("orderId").getAsString());
        Thread.sleep(1100);
        controller.pause().resume();
        TestSupport.waitFor(checkout::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).getResultCode());
        assertEquals(8, count("CODE0038"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        CheckoutActivity checkout = open("gotoCheckout", ORDER).get();
        // The toolbar's left image and the back key ask the same question; the negative button
        // keeps the checkout and the positive one finishes it.
        checkout.iv_base_leftimage.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出支付吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(checkout.isFinishing());
        checkout.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void unknownOrderEndsInTheBackendsMessage() {
        CheckoutActivity checkout = open("gotoCheckout", ORDER).get();
        // An OrderProxy is made directly and given an order id the backend does not know, so the
        // backend's message for it is toasted and the checkout stays open.
        new OrderProxy(checkout, checkout).generateOrderSuccess("O-unknown");
        TestSupport.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(checkout.isFinishing());
    }

    /** Opens an H5Activity, lets its page call the handler, and starts the CheckoutActivity it asked for. */
    private ActivityController<CheckoutActivity> open(String handler, String json) {
        Intent intent = new Intent().putExtra(H5BaseActivity.H5URL, backend.baseUrl() + "shop");
        h5 = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        // The bridge's JavaScript interface, as the WebView registered it, lets the test call a
        // native handler as the page would; "cb_pay" is the callback id the answer must carry.
        BridgeWebView.JsInterface page = (BridgeWebView.JsInterface) shadowOf(h5.bridgeWebView)
                .getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME);
        page.callHandler(handler, json, "cb_pay");
        // Idling the main looper lets the handler's work run, including starting CheckoutActivity
        // for a result, before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        started = shadowOf(h5).getNextStartedActivityForResult();
        assertEquals(CheckoutActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(CheckoutActivity.class, started.intent).setup();
    }

    private void assertPageGotOne(CheckoutActivity checkout) {
        // Hands the checkout's result intent back to the H5 activity under the original request,
        // as on a real return, then checks that the JavaScript sent to the page answers callback
        // cb_pay with "1".
        shadowOf(h5).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(checkout).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WebViewJavascriptBridge._handleMessageFromNative({\"responseId\":\"cb_pay\",\"responseData\":\"1\"});",
                shadowOf(h5.bridgeWebView).getLastEvaluatedJavascript());
    }

    private static void answerWeChat(int errCode) {
        // A fresh entry activity is built for each answer and onResp is called on it directly; it
        // must finish itself afterwards.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
    }

    private static View payButton(CheckoutActivity checkout) {
        // The pay button is found by position, as the fourth child of the pay-way group's parent,
        // so a layout change there moves it.
        return ((ViewGroup) checkout.findViewById(R.id.rg_payway).getParent()).getChildAt(3);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The requestNo of each envelope the backend recorded, in the backend's order.
     */
    private List<String> codes() {
        List<String> codes = new ArrayList<>();
        for (String envelope : backend.envelopes()) {
            codes.add(JsonParser.parseString(envelope).getAsJsonObject().get("requestNo").getAsString());
        }
        return codes;
    }

    private int count(String code) {
        return (int) codes().stream().filter(code::equals).count();
    }

    /** The requestData of the last request with this code. */
    private JsonObject data(String code) {
        // Null when no request has this code.
        JsonObject last = null;
        for (String envelope : backend.envelopes()) {
            JsonObject o = JsonParser.parseString(envelope).getAsJsonObject();
            if (code.equals(o.get("requestNo").getAsString())) {
                last = o.getAsJsonObject("requestData");
            }
        }
        return last;
    }
}
