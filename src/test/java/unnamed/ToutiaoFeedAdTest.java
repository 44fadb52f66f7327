/*
 * Robolectric tests for ToutiaoFeedAd, the wrapper that turns an ad network feed ad into the
 * mediation MMFeedAd interface. setUp loads one ad through the network's loader, and each test
 * wraps that ad, drives the ad's fields or the callbacks it stored, and checks two records: the
 * app-side events collected by Listener and the wrapper's own trackedEvents. Because the wrapped
 * object is the same instance the test edits, a test can change its fields after wrapping to see
 * which values the wrapper copies at construction and which it reads on every call. Video and
 * download callbacks reach the wrapper only through the listeners it installs on the ad.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToutiaoFeedAdTest {
    private Activity activity;
    private TTFeedAd feedAd;
    /**
     * Shared across the listener's callbacks in firing order; a test clears it when earlier events
     * such as the show would get in the way.
     */
    private final List<String> events = new ArrayList<>();

    /** The app's listeners, recording what reaches them. */
    private final Listener listener = new Listener();

    class Listener implements MMFeedAd.FeedAdInteractionListener, MMFeedAd.FeedAdVideoListener, MMFeedAd.FeedAdAppDownLoadListener {
        @Override public void onAdClicked(MMFeedAd ad) { events.add("clicked"); }
        @Override public void onAdShown(MMFeedAd ad) { events.add("shown"); }
        @Override public void onVideoStart() { events.add("start"); }
        @Override public void onVideoPause() { events.add("pause"); }
        @Override public void onVideoResume() { events.add("resume"); }
        @Override public void onVideoCompleted() { events.add("completed"); }
        @Override public void onVideoError(MMAdError error) { events.add("error " + error.errorCode + " " + error.errorMessage); }
        @Override public void onVideoLoaded(int duration) { events.add("loaded " + duration); }
        @Override public void onProgressUpdate(long current, long duration) { events.add("progress " + current); }
        @Override public void onDownloadProgress(MMFeedAd ad, int progress) { events.add("download " + progress); }
        @Override public void onDownloadFailed(MMFeedAd ad) { events.add("failed"); }
        @Override public void onDownloadFinished(MMFeedAd ad) { events.add("finished"); }
        @Override public void onDownloadPaused(MMFeedAd ad) { events.add("paused"); }
        @Override public void onIdle(MMFeedAd ad) { events.add("idle"); }
        @Override public void onInstalled(MMFeedAd ad) { events.add("installed"); }
    }

    @Before
    public void setUp() {
        // setup() runs the activity through its lifecycle so views created on it can take clicks.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The loader answers synchronously, so feedAd is set before any test runs; a non-empty
        // code id keeps onError from being called.
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(new AdSlot.Builder().setCodeId("feed-code").build(),
                new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ads) {
                        feedAd = ads.get(0);
                    }
                });
    }

    private ToutiaoFeedAd wrap() {
        // A fresh config is enough for every test here; each wrap creates an independent wrapper
        // around the same feedAd.
        return new ToutiaoFeedAd(feedAd, activity, new AdInternalConfig());
    }

    private ToutiaoFeedAd register(List<View> clickViews, View creative) {
        ToutiaoFeedAd ad = wrap();
        // The same Listener instance serves as both interaction and video listener, so all their
        // callbacks land in one events list.
        ad.registerView(activity, new FrameLayout(activity), null, clickViews, Collections.singletonList(creative), null, listener, listener);
        return ad;
    }

    @Test
    public void wrappingCopiesImagesAndMapsTypes() {
        ToutiaoFeedAd ad = wrap();
        assertEquals(feedAd.icon.imageUrl, ad.getIcon().url);
        // Clearing the source list after wrapping leaves the wrapper's list at one image, so
        // images are copied when the wrapper is built.
        feedAd.imageList.clear();
        assertEquals(1, ad.getImageList().size());
        // The ad's duration of 15.5 seconds comes back as 15500 milliseconds.
        assertEquals(15500L, ad.getVideoDuration());
        assertNull(ad.getAppName());
        assertNull(ad.getPrivacyUrl());
        // Set only after wrapping and still seen, so compliance details are read on each call;
        // with no compliance info the app name and privacy URL are null.
        feedAd.complianceInfo = new ComplianceInfo("Game", "1.2", "Dev", "http://privacy");
        assertEquals("Dev", ad.getDeveloperName());
        // Pairs of ad network value and expected mediation value; 1 is not mapped and gives 0.
        int[][] interaction = {{2, 2}, {3, 3}, {4, 1}, {5, 4}, {1, 0}};
        for (int[] pair : interaction) {
            feedAd.interactionType = pair[0];
            assertEquals(pair[1], ad.getInteractionType());
        }
        // Image modes 15 and 5 both give pattern 5, mode 3 gives 1, and unknown mode 16 gives 0.
        int[][] pattern = {{15, 5}, {5, 5}, {2, 2}, {3, 1}, {4, 4}, {16, 0}};
        for (int[] pair : pattern) {
            feedAd.imageMode = pair[0];
            assertEquals(pair[1], ad.getPatternType());
        }
    }

    @Test
    public void clicksAndShowsReachTheListenerAndAreTracked() {
        View button = new View(activity);
        View creative = new View(activity);
        ToutiaoFeedAd ad = register(Collections.singletonList(button), creative);
        // The button is a click view and the creative a creative view; both are expected to report
        // as a plain click.
        button.performClick();
        creative.performClick();
        // The show comes first because registering the views already reports it.
        assertEquals(Arrays.asList("shown", "clicked", "clicked"), events);
        assertEquals(Arrays.asList("VIEW", "CLICK", "CLICK"), ad.trackedEvents);

        View notRegistered = new View(activity);
        // With an empty click-view list the wrapper is expected not to register at all: the
        // creative gets no click handler, so performClick returns false, and not even a VIEW is
        // tracked.
        ToutiaoFeedAd unregistered = register(new ArrayList<View>(), notRegistered);
        assertFalse(notRegistered.performClick());
        assertTrue(unregistered.trackedEvents.isEmpty());
    }

    @Test
    public void videoEventsOfPatternFiveReachTheVideoListener() {
        ToutiaoFeedAd ad = register(Collections.singletonList(new View(activity)), new View(activity));
        // Drops the "shown" from registration so only video events are compared.
        events.clear();
        // The ad's default image mode 5 makes registration install a video listener on the ad,
        // which the test now calls as the ad would.
        TTFeedAd.VideoAdListener video = feedAd.videoAdListener;
        video.onVideoLoad(feedAd);
        video.onVideoAdStartPlay(feedAd);
        video.onVideoAdPaused(feedAd);
        // The wrapper keeps its own paused flag, set on pause and cleared on continue.
        assertTrue(ad.paused);
        video.onVideoAdContinuePlay(feedAd);
        assertFalse(ad.paused);
        video.onProgressUpdate(3, 15);
        video.onVideoError(3, 7);
        video.onVideoAdComplete(feedAd);
        assertEquals(Arrays.asList("loaded 15", "start", "pause", "resume", "progress 3", "error 3 7", "completed"), events);
        // Pause, resume and progress reach the app but are not tracked; the error carries both of
        // its codes into both records.
        assertEquals(Arrays.asList("VIEW", "VIDEO_LOADED", "VIDEO_START", "VIDEO_FAIL 3 7", "VIDEO_FINISH"), ad.trackedEvents);

        feedAd.videoAdListener = null;
        // With image mode 3 and the old listener removed, registering again must not install a
        // video listener.
        feedAd.imageMode = 3;
        register(Collections.singletonList(new View(activity)), new View(activity));
        assertNull(feedAd.videoAdListener);
    }

    @Test
    public void downloadEventsAreForwardedAndPaired() {
        ToutiaoFeedAd ad = wrap();
        ad.setDownLoadListener(listener);
        // The wrapper installs itself as the ad's download listener and forwards to the app's
        // listener.
        assertSame(ad, feedAd.downloadListener);
        // An install reported before any download reaches the app but is not tracked; only the
        // last install is tracked.
        feedAd.downloadListener.onInstalled("app.apk", "Game");
        feedAd.downloadListener.onDownloadActive(0, 10, "app.apk", "Game");
        // Total sizes of 0 and -1 both give progress 0, so an unknown size neither divides by zero
        // nor goes negative; 250 of 1000 gives 25.
        feedAd.downloadListener.onDownloadActive(-1, 20, "app.apk", "Game");
        feedAd.downloadListener.onDownloadActive(1000, 250, "app.apk", "Game");
        feedAd.downloadListener.onDownloadPaused(1000, 250, "app.apk", "Game");
        feedAd.downloadListener.onDownloadFailed(1000, 250, "app.apk", "Game");
        feedAd.downloadListener.onIdle();
        feedAd.downloadListener.onDownloadFinished(1000, "app.apk", "Game");
        feedAd.downloadListener.onInstalled("app.apk", "Game");
        assertEquals(Arrays.asList("installed", "download 0", "download 0", "download 25", "paused", "failed", "idle",
                "finished", "installed"), events);
        // Three active callbacks still track DOWNLOAD_START once.
        assertEquals(Arrays.asList("DOWNLOAD_START", "DOWNLOAD_SUCCESS", "INSTALL_SUCCESS"), ad.trackedEvents);

        // After destroy, further callbacks reach neither the app nor trackedEvents, and the ad
        // itself is destroyed.
        ad.destroy();
        feedAd.downloadListener.onDownloadFinished(1000, "app.apk", "Game");
        assertEquals(3, ad.trackedEvents.size());
        assertEquals(9, events.size());
        assertTrue(feedAd.destroyed);

        ToutiaoFeedAd sized = wrap();
        // No app listener is set here, yet tracking still happens, so it does not depend on one
        // being present.
        sized.onDownloadActive(1000, 250, "app.apk", "Game");
        sized.onDownloadFinished(1000, "app.apk", "Game");
        assertEquals(Arrays.asList("DOWNLOAD_START", "DOWNLOAD_SUCCESS"), sized.trackedEvents);
    }

    @Test
    public void videoReportsReachTheCustomVideoController() {
        ToutiaoFeedAd ad = wrap();
        // Each report is expected to reach the ad's custom video controller unchanged and in call
        // order.
        ad.reportVideoStart();
        ad.reportVideoPause(5);
        ad.reportVideoContinue(6);
        ad.reportVideoBreak(7);
        ad.reportVideoFinish();
        ad.reportVideoError(8, 1, 2);
        assertEquals(Arrays.asList("start", "pause 5", "continue 6", "break 7", "finish", "error 8 1 2"), feedAd.customVideo.reports);
        assertEquals(feedAd.customVideo.videoUrl, ad.getVideoUrl());
    }
}
