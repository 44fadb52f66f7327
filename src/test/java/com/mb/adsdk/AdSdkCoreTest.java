/*
 * Robolectric tests that drive the ApiClient constructors against a local backend and check both
 * what the callback receives and the JSON body the client sent. setUp runs Backend.start before
 * each test, which points ApiConfig at the shared server and resets the static app values in
 * MbAdSdk, because several tests change those statics. Each test makes a Backend callback or a
 * watch listener, then waits with Backend.await, which idles the main looper so that posted
 * results run. It then reads server.received(path) to inspect the requests, including a sign
 * rebuilt by expectedSign.
 */
package com.mb.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.mb.adsdk.backend.BackendServer;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbWatchManListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.mb.adsdk.tools.MbAdSdk;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AdSdkCoreTest {
    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // One server is reused for the whole JVM, but the base URL and app id are reset here
        // because tests such as initFailuresReachFailed point them at a bad app or a dead port.
        server = Backend.start();
    }

    /** The sign the backend can check: the sorted fields but sign, key and extra, the key suffix, MD5. */
    private static String expectedSign(JsonObject request) {
        // Works on a deep copy so that removing fields leaves the request itself intact for the
        // sign comparison that follows.
        JsonObject signed = request.deepCopy();
        signed.remove("sign");
        signed.remove("key");
        signed.remove("extra");
        // The suffix is the literal text "&key=null", so a test passes only when the client signs
        // with exactly that suffix.
        return DisplayUtils.sign(DisplayUtils.toSignContent(signed.toString()) + "&key=null");
    }

    /**
     * A null method selects the three-argument constructor; otherwise method and channel 1 are
     * passed. Returns the Boolean the listener received, and fails with "timed out" after 250
     * polls of 20 ms if the listener is never called.
     */
    private Boolean watchMan(String token, String method) throws Exception {
        final AtomicReference<Boolean> result = new AtomicReference<>();
        MbWatchManListener listener = open -> {
            // Checks that the result is delivered on the main thread, which is the looper that
            // await idles.
            assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            result.set(open);
        };
        if (method == null) {
            new ApiClient(context, token, listener);
        } else {
            new ApiClient(context, token, method, 1, listener);
        }
        Backend.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void aesRoundTripsWithASixteenByteKey() throws Exception {
        // Sixteen ASCII characters make a 16-byte key.
        String encrypted = AesCrypto.getInstance().encrypt("0123456789abcdef", "hello uuid");
        assertEquals("hello uuid", AesCrypto.getInstance().decrypt("0123456789abcdef", encrypted));
        // Decrypting with a different key is expected to yield null rather than throw.
        assertNull(AesCrypto.getInstance().decrypt("fedcba9876543210", encrypted));
    }

    @Test
    public void initSendsTheDeviceFieldsAndReachesSuccess() throws Exception {
        // Clearing uuid lets the next check prove that the constructor itself sets it, before any
        // response arrives.
        MbAdSdk.uuid = null;
        // The server's request log is shared across tests, so the count taken here makes
        // awaitRequest wait for this test's request rather than an earlier one.
        int before = server.received("/api/init").size();
        Backend result = new Backend();
        new ApiClient(context, result);
        assertNotNull(MbAdSdk.uuid);
        Backend.await(() -> result.done);
        assertEquals("Demo", ((Map<?, ?>) result.data).get("appName"));
        JsonObject request = Backend.awaitRequest("/api/init", before + 1);
        assertEquals("android", request.get("os").getAsString());
        // These values are the ones Backend.start put into MbAdSdk.
        assertEquals("android-1", request.get("deviceId").getAsString());
        assertEquals("2.0.1", request.get("appVersion").getAsString());
        assertEquals("wifi", request.get("netType").getAsString());
        // Ten digits matches a current time written in whole seconds, not milliseconds.
        assertEquals(10, request.get("timestamp").getAsString().length());
        assertFalse(request.has("imei"));
        assertFalse(request.has("key"));
        assertEquals(expectedSign(request), request.get("sign").getAsString());
    }

    @Test
    public void initFailuresReachFailed() throws Exception {
        // setUp on the next test restores mbAppId and the base URL that this test overwrites.
        MbAdSdk.mbAppId = "unknown-app";
        Backend refused = new Backend();
        new ApiClient(context, refused);
        Backend.await(() -> refused.done);
        assertEquals("10", refused.code);
        assertEquals("unknown app: unknown-app", refused.msg);

        // Nothing listens on port 1, so the connection fails and the client reports code "0".
        ApiConfig.setBaseUrl("http://127.0.0.1:1");
        Backend noServer = new Backend();
        new ApiClient(context, noServer);
        Backend.await(() -> noServer.done);
        assertEquals("0", noServer.code);
    }

    @Test
    public void registrationSendsTheClientId() throws Exception {
        int before = server.received("/api/register").size();
        new ApiClient(context, "client-42");
        JsonObject request = Backend.awaitRequest("/api/register", before + 1);
        assertEquals("client-42", request.get("clientId").getAsString());
        assertEquals(expectedSign(request), request.get("sign").getAsString());
    }

    @Test
    public void switchQueryIsOffOnlyForData2() throws Exception {
        // Only token-closed turns the switch off; an unknown token reads as on.
        assertTrue(watchMan("token-open", null));
        assertFalse(watchMan("token-closed", null));
        assertTrue(watchMan("token-unknown", null));
        int before = server.received("/api/watchman").size();
        // With a method, the same open token yields false, and the request carries the method and
        // the channel 1 as a string.
        assertFalse(watchMan("token-open", "login"));
        JsonObject request = Backend.awaitRequest("/api/watchman", before + 1);
        assertEquals("1", request.get("channel").getAsString());
        assertEquals("login", request.get("method").getAsString());
        ApiConfig.setBaseUrl("http://127.0.0.1:1");
        // When the server cannot be reached, the answer defaults to true.
        assertTrue(watchMan("token-closed", null));
    }

    @Test
    public void rewardClaimGoesToTheGivenUrl() throws Exception {
        int before = server.received("/api/reward").size();
        Map<String, String> extra = new HashMap<>();
        extra.put("level", "3");
        Backend result = new Backend();
        // The last string is the full URL the claim is posted to, so the test can target any path.
        new ApiClient(context, "slot-video", "adv-video", "code-video", "client-1", "55", extra, "show-1",
                ApiConfig.baseUrl + "/api/reward", result);
        Backend.await(() -> result.done);
        JsonObject request = Backend.awaitRequest("/api/reward", before + 1);
        String transId = request.get("transId").getAsString();
        // The client generates a 17-digit transId, and the server's reply echoes it back in data.
        assertTrue(transId, transId.matches("\\d{17}"));
        assertEquals(transId, ((Map<?, ?>) result.data).get("transId"));
        // The extra map is sent as a nested JSON object, not flattened into top-level fields.
        assertEquals("3", request.getAsJsonObject("extra").get("level").getAsString());
        assertEquals("55", request.get("ecpm").getAsString());
        assertEquals(expectedSign(request), request.get("sign").getAsString());

        Backend refused = new Backend();
        // Empty strings and a null extra are accepted; this path answers with a failure whose code
        // is "404".
        new ApiClient(context, "slot-video", "adv-video", "", "", "", null, "", ApiConfig.baseUrl + "/api/claimed", refused);
        Backend.await(() -> refused.done);
        assertEquals("404", refused.code);
    }

    @Test
    public void adLoadingGivesTheSlotsAdvs() throws Exception {
        Backend result = new Backend();
        new ApiClient(context, "slot-video", "client-1", result);
        Backend.await(() -> result.done);
        List<AdModelResponse.AdvsBean> advs = ((AdModelResponse) result.data).advs;
        assertEquals(2, advs.size());
        assertEquals("adv-video-2", advs.get(1).getAdvId());
        assertEquals("code-video-2", advs.get(1).getCodeNo());

        Backend unknown = new Backend();
        // A null client id is allowed; an unknown slot fails with code "20".
        new ApiClient(context, "slot-none", null, unknown);
        Backend.await(() -> unknown.done);
        assertEquals("20", unknown.code);
    }

    @Test
    public void emptyOrNonJsonBodiesReadAsFailures() throws Exception {
        MockWebServer web = new MockWebServer();
        // MockWebServer answers in queue order, so the three calls below must stay in this order:
        // init gets the empty body, the ad load gets the JSON without a code, and the watchman
        // gets the HTML.
        web.enqueue(new MockResponse().setBody(""));
        web.enqueue(new MockResponse().setBody("{\"respMsg\":\"busy\"}"));
        web.enqueue(new MockResponse().setBody("<html>Bad Gateway</html>"));
        // Port 0 binds any free port on the loopback address.
        web.start(InetAddress.getByName("127.0.0.1"), 0);
        ApiConfig.setBaseUrl("http://127.0.0.1:" + web.getPort());
        Backend init = new Backend();
        new ApiClient(context, init);
        Backend.await(() -> init.done);
        assertEquals("0", init.code);
        Backend load = new Backend();
        new ApiClient(context, "slot-video", null, load);
        Backend.await(() -> load.done);
        // A JSON body without a code field still reaches failed, with a null code and its respMsg
        // as the message.
        assertNull(load.code);
        assertEquals("busy", load.msg);
        // A non-JSON body counts as a failure, so the switch defaults to open.
        assertTrue(watchMan("token-closed", null));
        web.shutdown();
    }

    /**
     * The four reports are sent concurrently and may arrive in any order, so each is found by its
     * adsId. If one adsId appears more than once, the first match is returned.
     */
    private JsonObject action(String adsId) throws Exception {
        Backend.await(() -> server.received("/api/action").stream().anyMatch(r -> adsId.equals(r.get("adsId").getAsString())));
        return server.received("/api/action").stream().filter(r -> adsId.equals(r.get("adsId").getAsString())).findFirst().get();
    }

    @Test
    public void actionReportsSendTheirTypeAndFields() throws Exception {
        // Each overload is chosen by its argument list and sends its own set of fields, which the
        // assertions below check field by field.
        new ApiClient(context, "error-slot", "adv", "client", AdTypeEnum.Error.getCode(), "5004", "no ad");
        new ApiClient(context, "click-slot", "adv", "code-1", "client", AdTypeEnum.Click.getCode());
        new ApiClient(context, "show-slot", "adv", "client", "", AdTypeEnum.Show.getCode(), "", "120", "code-1", "req-9");
        new ApiClient(context, "reward-show-slot", "adv", "code-1", "client", "reward-param", AdTypeEnum.Show.getCode());

        JsonObject error = action("error-slot");
        assertEquals(String.valueOf(AdTypeEnum.Error.getCode()), error.get("type").getAsString());
        assertEquals("5004", error.get("code").getAsString());
        assertEquals("no ad", error.get("message").getAsString());
        assertFalse(error.has("codeNo"));

        JsonObject click = action("click-slot");
        assertEquals(String.valueOf(AdTypeEnum.Click.getCode()), click.get("type").getAsString());
        assertEquals("code-1", click.get("codeNo").getAsString());
        assertEquals("client", click.get("clientId").getAsString());
        assertFalse(click.has("code"));

        JsonObject show = action("show-slot");
        assertEquals(String.valueOf(AdTypeEnum.Show.getCode()), show.get("type").getAsString());
        assertEquals("120", show.get("ecpm").getAsString());
        assertEquals("req-9", show.get("reqId").getAsString());
        assertEquals("code-1", show.get("codeNo").getAsString());
        // Even with empty strings passed, the show report is expected to omit showId and
        // biddingType.
        assertFalse(show.has("showId"));
        assertFalse(show.has("biddingType"));

        JsonObject rewardShow = action("reward-show-slot");
        // The reward parameter of this overload is sent as showId.
        assertEquals("reward-param", rewardShow.get("showId").getAsString());
        assertEquals("code-1", rewardShow.get("codeNo").getAsString());
        assertEquals(expectedSign(rewardShow), rewardShow.get("sign").getAsString());
    }
}
