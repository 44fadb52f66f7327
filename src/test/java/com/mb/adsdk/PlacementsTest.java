/*
 * Drives each ad placement (banner, express flow, native draw, full-screen video, reward video,
 * splash) against the shared BackendServer from Backend.start, and checks two things: the
 * callbacks a Recorder receives and the JSON bodies posted to /api/action. Each test first builds
 * its loader or host with a non-empty code id and walks through load, show, click and close. It
 * then builds a second one with an empty code id and expects an error report whose code matches
 * the failure given to the listener. Reports arrive asynchronously, so the helpers poll the server
 * through Backend.await, which also idles the main looper so that posted callbacks run.
 */
package com.mb.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.google.gson.JsonObject;
import com.mb.adsdk.backend.BackendServer;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbBannerListener;
import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.interfaces.MbRewardListener;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PlacementsTest {
    private BackendServer server;
    private Activity activity;
    /**
     * JUnit 4 creates a new test object for each test method, so every test starts with an empty
     * Recorder.
     */
    private final Recorder recorder = new Recorder();

    /** The app's listeners of every placement, recording what they get. */
    static class Recorder implements MbListener, MbBannerListener, MbFlowListener, MbInsertListener, MbInspireListener,
            MbDrawListener, MbRewardListener, MbSplashListener {
        /**
         * Failures are recorded as "fail <code> <message>", so assertErrorReported can take the
         * code as the second space-separated word.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Holds whichever load callback ran last: the View from onAdLoad(View) or the
         * NativeUnifiedADData from the native overload.
         */
        Object loaded;
        View dismissed;

        @Override public void fail(int code, String message) { events.add("fail " + code + " " + message); }
        @Override public void onAdLoad(View view) { loaded = view; events.add("load"); }
        @Override public void onAdLoad(View view, NativeUnifiedADData ad) { loaded = ad; events.add("load"); }
        @Override public void onAdLoad() { events.add("load"); }
        @Override public void onAdShow() { events.add("show"); }
        @Override public void onAdDismiss(View view) { dismissed = view; events.add("dismiss"); }
        @Override public void onAdDismiss() { events.add("dismiss"); }
        @Override public void onAdCache() { events.add("cache"); }
        @Override public void reward(String codeNo, String code, String amount) { events.add("reward " + codeNo + " " + code + " " + amount); }
    }

    @Before
    public void setUp() throws Exception {
        // The server is created only once and shared by every test, so each test filters reports
        // by its own ads id, such as banner-1 or banner-2.
        server = Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * An empty codeNo is what each test uses to drive the loader into its failure path.
     */
    private static AdModelResponse.AdvsBean adv(String codeNo) {
        AdModelResponse.AdvsBean bean = new AdModelResponse.AdvsBean();
        bean.advId = "adv-1";
        bean.codeNo = codeNo;
        return bean;
    }

    /**
     * Compares as strings because both fields are read with getAsString; a Show report for
     * banner-1 matches adsId "banner-1" and type String.valueOf(AdTypeEnum.Show.getCode()).
     */
    private List<JsonObject> reports(String adsId, AdTypeEnum type) {
        return server.received("/api/action").stream()
                .filter(r -> adsId.equals(r.get("adsId").getAsString()) && String.valueOf(type.getCode()).equals(r.get("type").getAsString()))
                .collect(Collectors.toList());
    }

    private JsonObject report(String adsId, AdTypeEnum type) throws Exception {
        // Backend.await polls at most 250 rounds of 20 ms, about 5 s, before failing with "timed
        // out".
        Backend.await(() -> !reports(adsId, type).isEmpty());
        return reports(adsId, type).get(0);
    }

    /** Waits for the click report sent after the shows, then counts the show reports. */
    private int showReports(String adsId) throws Exception {
        // In these tests the click is sent after the shows, so once it has arrived the show
        // reports should be in too.
        report(adsId, AdTypeEnum.Click);
        report(adsId, AdTypeEnum.Show);
        // The pause gives a duplicate show report time to arrive, so that a second report would be
        // counted.
        Thread.sleep(300);
        return reports(adsId, AdTypeEnum.Show).size();
    }

    private void assertErrorReported(String adsId, String failEvent) throws Exception {
        JsonObject error = report(adsId, AdTypeEnum.Error);
        assertTrue(recorder.events.toString(), recorder.events.contains(failEvent));
        // "fail 5004 no ad..." split on spaces gives "5004", which must equal the code field of
        // the error report.
        assertEquals(failEvent.split(" ")[1], error.get("code").getAsString());
    }

    @Test
    public void bannerLoadsShowsReportsAndCloses() throws Exception {
        BannerAdLoader loader = new BannerAdLoader(activity, "banner-1", adv("code-banner"), "client", 320, recorder, recorder);
        assertSame(loader.bannerView, recorder.loaded);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) loader.bannerView.getLayoutParams();
        // The 320 passed to the loader is converted with DisplayUtils.toPixels before being
        // compared with the layout width.
        int width = DisplayUtils.toPixels(activity, 320);
        assertEquals(width, lp.width);
        // The height keeps a 6.4:1 ratio and is rounded, so a width of 640 px gives an expected
        // height of 100.
        assertEquals(Math.round(width / 6.4f), lp.height);

        // The show report is awaited only after the container has been attached as the activity's
        // content.
        activity.setContentView(loader.container);
        JsonObject show = report("banner-1", AdTypeEnum.Show);
        assertEquals("120", show.get("ecpm").getAsString());
        // reqId ties the report to this load: it must equal request_id from the view's extra info.
        assertEquals(loader.bannerView.getExtraInfo().get("request_id"), show.get("reqId").getAsString());
        assertEquals(Collections.singletonList("load"), recorder.events.subList(0, 1));
        assertEquals("show", recorder.events.get(1));
        loader.bannerView.performClick();
        assertEquals("code-banner", report("banner-1", AdTypeEnum.Click).get("codeNo").getAsString());
        // Closing through the close button must pass the outer container, not bannerView, to
        // onAdDismiss(View).
        loader.bannerView.closeButton.performClick();
        assertSame(loader.container, recorder.dismissed);

        new BannerAdLoader(activity, "banner-2", adv(""), "client", 320, recorder, recorder);
        assertErrorReported("banner-2", "fail 5004 no ad for an empty code id");
    }

    @Test
    public void expressFlowLoadsRendersReportsAndCloses() throws Exception {
        ExpressFlowAdLoader loader = new ExpressFlowAdLoader(activity, "flow-1", adv("code-flow"), "client", 300, recorder, recorder);
        assertSame(loader.expressView, recorder.loaded);
        // Unlike the banner, the express view reports show without being attached, so both events
        // are there right after construction.
        assertEquals(List.of("load", "show"), recorder.events);
        assertEquals("80", report("flow-1", AdTypeEnum.Show).get("ecpm").getAsString());
        loader.expressView.performClick();
        report("flow-1", AdTypeEnum.Click);
        loader.expressView.closeButton.performClick();
        assertSame(loader.expressView, recorder.dismissed);

        new ExpressFlowAdLoader(activity, "flow-2", adv(""), "client", 300, recorder, recorder);
        // Here the listener gets a generic "fail 1" with a fixed message while the error report
        // still carries 5004, so assertErrorReported, which compares the two codes, cannot be
        // used.
        JsonObject error = report("flow-2", AdTypeEnum.Error);
        assertEquals("5004", error.get("code").getAsString());
        assertEquals("fail 1 失败", recorder.events.get(recorder.events.size() - 1));
    }

    @Test
    public void nativeAdShowsOnTheAppsViewAndReports() throws Exception {
        DrawAdHost host = new DrawAdHost(activity, "draw-1", adv("code-draw"), "client", recorder, recorder);
        assertSame(host.nativeAd, recorder.loaded);
        FrameLayout container = new FrameLayout(activity);
        View title = new View(activity);
        container.addView(title);
        // title is the clickable view passed to bindAdToView, which is why a click on title, not
        // on the container, produces the click report.
        host.nativeAd.bindAdToView(container, Collections.singletonList(title));
        activity.setContentView(container);
        assertEquals(host.nativeAd.getExtraInfo().get("request_id"), report("draw-1", AdTypeEnum.Show).get("reqId").getAsString());
        assertEquals(List.of("load", "show"), recorder.events);
        title.performClick();
        report("draw-1", AdTypeEnum.Click);

        new DrawAdHost(activity, "draw-2", adv(""), "client", recorder, recorder);
        assertErrorReported("draw-2", "fail 5004 no ad for an empty code id");
    }

    @Test
    public void fullScreenVideoCachesShowsOnceAndCloses() throws Exception {
        PlacementHost host = new PlacementHost(activity, "full-1", adv("code-full"), "client", recorder, recorder);
        // Construction only caches the ad; show and dismiss come from each showFullScreenVideoAd
        // call.
        assertEquals(List.of("cache"), recorder.events);
        host.fullScreenAd.showFullScreenVideoAd(activity);
        host.fullScreenAd.showFullScreenVideoAd(activity);
        // Each call shows and dismisses again, yet showReports below expects a single Show report,
        // so only the first show may be reported.
        assertEquals(List.of("cache", "show", "dismiss", "show", "dismiss"), recorder.events);
        // Calls the stored listener's bar-click callback directly to produce the click report that
        // showReports waits for.
        host.fullScreenAd.listener.onAdVideoBarClick();
        assertEquals(1, showReports("full-1"));

        new PlacementHost(activity, "full-2", adv(""), "client", recorder, recorder);
        // Full-screen, reward and splash placements fail with 20001 for an empty code id, whereas
        // banner and draw fail with 5004.
        assertErrorReported("full-2", "fail 20001 no ad for an empty code id");
    }

    @Test
    public void rewardVideoRewardsAndReportsItsShowOnce() throws Exception {
        RewardHost host = new RewardHost(activity, "reward-1", adv("code-reward"), "client", recorder, "reward-param", recorder);
        assertEquals(List.of("cache"), recorder.events);
        host.rewardAd.showRewardVideoAd(activity);
        // reward gets the codeNo, "0" and "10" between show and dismiss.
        assertEquals(List.of("cache", "show", "reward code-reward 0 10", "dismiss"), recorder.events);
        host.rewardAd.showRewardVideoAd(activity);
        host.rewardAd.listener.onAdVideoBarClick();
        assertEquals(1, showReports("reward-1"));
        // The extra argument given to RewardHost comes back as showId in the show report.
        assertEquals("reward-param", reports("reward-1", AdTypeEnum.Show).get(0).get("showId").getAsString());

        new RewardHost(activity, "reward-2", adv(""), "client", recorder, "reward-param", recorder);
        assertErrorReported("reward-2", "fail 20001 no ad for an empty code id");
    }

    @Test
    public void splashShowsInItsContainerAndClosesOnClick() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SplashHost host = new SplashHost(recorder, activity, "splash-1", adv("code-splash"), "client", recorder, container);
        // The splash view is added as the first child of the container that was passed in.
        assertSame(host.splashAd.splashView, container.getChildAt(0));
        assertEquals(List.of("load", "show"), recorder.events);
        report("splash-1", AdTypeEnum.Show);
        // Showing again in the emptied container adds a second show event, but the assertion below
        // still expects only one Show report; the click then dismisses the splash.
        container.removeAllViews();
        host.splashAd.showSplashView(container);
        host.splashAd.splashView.performClick();
        assertEquals(List.of("load", "show", "show", "dismiss"), recorder.events);
        assertEquals(1, reports("splash-1", AdTypeEnum.Show).size());

        new SplashHost(recorder, activity, "splash-2", adv(""), "client", recorder, container);
        assertErrorReported("splash-2", "fail 20001 no ad for an empty code id");
        // Calls the render-fail callback directly on a new listener for splash-3, checking that
        // the error's code and message reach both the listener and the error report unchanged.
        new SplashLoadListener(host, recorder, activity, "splash-3", adv("code-splash"), "client", recorder, container)
                .onSplashRenderFail(host.splashAd, new CSJAdError(4011, "render failed"));
        assertErrorReported("splash-3", "fail 4011 render failed");
    }
}
