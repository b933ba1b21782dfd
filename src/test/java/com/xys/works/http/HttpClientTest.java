package com.xys.works.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.xys.works.R;
import com.xys.works.TestSupport;
import com.xys.works.backend.BackendServer;
import com.xys.works.bean.User;
import com.xys.works.http.param.EmptyParam;
import com.xys.works.http.param.IAPIParams;
import com.xys.works.http.param.OrderParam;
import com.xys.works.util.DeviceUtil;
import com.xys.works.util.SPUtil;
import com.xys.works.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.List;
import java.util.Map;

/** HttpClient against the backend stand-in — envelope, repeat window, reply codes, failures. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private BackendServer backend;

    /** Records what the app's ResponseHandler hands on. */
    static class Recorder extends ResponseHandler<Map<String, String>> {
        Map<String, String> entity;
        String failure;
        boolean started, ok, done;

        @Override public void onStart() { started = true; }
        @Override public void onFailure(String msg) { failure = msg; }
        @Override public void onComplete() { done = true; }
        @Override public void processResponseOkData() {
            ok = true;
            entity = getEntity(new TypeToken<Map<String, String>>() {});
        }
    }

    @Before
    public void setUp() {
        // Drops a user cached in memory by an earlier test, so the envelope's userId starts at 0.
        UserUtil.user = null;
        backend = TestSupport.backend();
    }

    private Recorder send(IAPIParams param) {
        Recorder handler = new Recorder();
        HttpClient.getInstance().sendPost(param, handler);
        return handler;
    }

    private static Recorder done(Recorder handler) {
        TestSupport.waitFor(() -> handler.done, 5000);
        return handler;
    }

    /**
     * Takes the last element, which is the request this test sent most recently.
     */
    private JsonObject lastEnvelope() {
        List<String> all = backend.envelopes();
        return JsonParser.parseString(all.get(all.size() - 1)).getAsJsonObject();
    }

    private static OrderParam order(String name) {
        OrderParam order = new OrderParam();
        order.name = name;
        order.money = 9.9f;
        return order;
    }

    @Test
    public void postReachesBackendAndItsDataComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        long before = System.currentTimeMillis();
        Recorder handler = done(send(order("作品A")));

        assertTrue(handler.ok);
        // The backend answers with an order id of "O" followed by digits.
        assertTrue(handler.entity.get("orderId").matches("O\\d+"));
        JsonObject envelope = lastEnvelope();
        assertEquals("CODE0036", envelope.get("requestNo").getAsString());
        long time = envelope.get("requestTimestamp").getAsLong();
        // The timestamp must fall between the moment before sending and now.
        assertTrue(time >= before && time <= System.currentTimeMillis());
        assertEquals(DeviceUtil.getDeviceInfo(app), envelope.get("deviceInfo").getAsString());
        assertEquals(app.getString(R.string.app_channel), envelope.get("channel").getAsString());
        assertEquals("official", envelope.get("appStore").getAsString());  // UMENG_CHANNEL in production
        // With no logged-in user, userId is 0 and no token field is sent.
        assertEquals(0, envelope.get("userId").getAsLong());
        assertFalse(envelope.has("token"));
        assertEquals("作品A", envelope.getAsJsonObject("requestData").get("name").getAsString());

        // serverType "sit" switches appStore from "official" to "inner".
        SPUtil.putStringValueToSP("serverType", "sit");
        done(send(new EmptyParam("CODE0038")));
        assertEquals("inner", lastEnvelope().get("appStore").getAsString());
    }

    @Test
    public void sameCodeWithinOneSecondIsDroppedUnlessExemptAndOtherCodesShowErrorDec() {
        done(send(new EmptyParam("CODE0003")));  // the first request loads Retrofit: over 1 s under Robolectric
        // Same code sent twice back to back: the repeat never starts. CODE0008 is exempt, so both
        // copies start. The backend then records 4 envelopes: CODE0003, first, exempt1 and
        // exempt2. The backend answers CODE0008 with an error whose text ends up in the toast.
        Recorder first = send(order("a"));
        Recorder repeat = send(order("a"));
        Recorder exempt1 = send(new EmptyParam("CODE0008"));
        Recorder exempt2 = send(new EmptyParam("CODE0008"));
        assertTrue(first.started && exempt1.started && exempt2.started);
        assertFalse("repeat sent", repeat.started);
        done(first);
        done(exempt1);
        done(exempt2);

        assertEquals(4, backend.envelopes().size());
        assertFalse(exempt2.ok);
        assertEquals("未知请求:CODE0008", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInUserAndTokenTravelAndLogoutClearsThem() {
        // The token is registered with the backend so it accepts it; the envelope then carries
        // user 7 and the token.
        User user = new User();
        user.setId(7);
        UserUtil.saveUserToLocal(user);
        UserUtil.saveToken("tok-7");
        backend.addToken("tok-7");

        assertTrue(done(send(order("b"))).ok);
        JsonObject envelope = lastEnvelope();
        assertEquals(7, envelope.get("userId").getAsLong());
        assertEquals("tok-7", envelope.get("token").getAsString());

        // Logging out must clear both the login state and the stored token, leaving "".
        UserUtil.loginOut();
        assertFalse(UserUtil.isLoginEd());
        assertEquals("", UserUtil.getToken());
    }

    @Test
    public void expiredTokenLogsOutAndShowsErrorDec() {
        User user = new User();
        user.setId(8);
        UserUtil.saveUserToLocal(user);
        // "unknown" is never added to the backend, so the request fails, the app logs the user
        // out, clears the token and shows the expiry toast.
        UserUtil.saveToken("unknown");

        assertFalse(done(send(order("c"))).ok);
        assertFalse(UserUtil.isLoginEd());
        assertEquals("", UserUtil.getToken());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noBodyAndNoConnectionReachOnFailure() {
        // A single 500 answer must reach onFailure with the status in its text.
        backend.answerNextWithStatus(500);
        assertEquals("服务器内部错误：500", done(send(order("d"))).failure);

        int port = URI.create(backend.baseUrl()).getPort();
        // With the server stopped, the connection failure message names the local host.
        backend.stop();
        try {
            Recorder offline = done(send(new EmptyParam("CODE0008")));
            assertTrue(offline.failure, offline.failure.contains("127.0.0.1"));
            assertFalse(offline.ok);
        } finally {
            // Restarts on the same port so the base URL the app already read still works, and
            // replaces TestSupport's cached server through reflection so later backend() calls use
            // the new one.
            TestSupport.setStatic("com.xys.works.TestSupport", "backend", BackendServer.start(port));
        }
        // A normal request succeeding again shows the client recovers after the outage.
        assertTrue(done(send(new EmptyParam("CODE0003"))).ok);
    }
}
