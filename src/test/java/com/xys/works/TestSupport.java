package com.xys.works;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xys.works.backend.BackendServer;
import com.xys.works.util.UrlUtil;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Shared by the tests: one backend stand-in for the run (ServiceGenerator reads its address once). */
public final class TestSupport {
    private static BackendServer backend;

    private TestSupport() {
    }

    /** Starts the backend stand-in once and points the app at it; call after the application exists. */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start();
        }
        UrlUtil.MAIN_SERVER_ADDR = backend.baseUrl();
        backend.reset();
        setStatic("com.xys.works.http.HttpClient", "httpClient", null);
        return backend;
    }

    /** Runs the main looper until the condition holds, letting network threads answer. */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void setStatic(String className, String field, Object value) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
