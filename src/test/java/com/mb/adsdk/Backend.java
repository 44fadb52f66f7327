package com.mb.adsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.mb.adsdk.backend.BackendServer;
import com.mb.adsdk.tools.MbAdSdk;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: the backend stand-in on a free port, the app's values, and waiting for results. */
public final class Backend implements AdCallback {
    public static BackendServer server;

    public volatile boolean done;
    public volatile Object data;
    public volatile String code;
    public volatile String msg;

    public static BackendServer start() throws IOException {
        if (server == null) {
            server = new BackendServer(0, "stubs/backend.json");
        }
        ApiConfig.setBaseUrl("http://127.0.0.1:" + server.getPort());
        MbAdSdk.mbAppId = "demo-app";
        MbAdSdk.mChannelId = "official";
        MbAdSdk.mbVersionId = "7";
        MbAdSdk.androidId = "android-1";
        MbAdSdk.mAppVersion = "2.0.1";
        MbAdSdk.netType = "wifi";
        return server;
    }

    /** Idles the main looper until done holds, as the app's main thread would run the results. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits until the backend holds count requests on path and gives the last one. */
    public static JsonObject awaitRequest(final String path, final int count) throws InterruptedException {
        await(() -> server.received(path).size() >= count);
        List<JsonObject> requests = server.received(path);
        return requests.get(requests.size() - 1);
    }

    @Override
    public void success(Object data) {
        this.data = data;
        done = true;
    }

    @Override
    public void failed(String code, String msg) {
        this.code = code;
        this.msg = msg;
        done = true;
    }
}
