/*
 * Wraps a TTFeedAd as an MMFeedAd: the getters read title, images, compliance data and video data
 * from the wrapped ad, and the icon and images are copied into MMAdImage once at construction. The
 * same object is given to the SDK as its interaction and download listener, and each callback
 * becomes a base-class notify call plus a trackInteraction event. Click and show callbacks arrive
 * only after registerView passes a non-empty click list, and download callbacks only after
 * setDownLoadListener. The downloadStarted flag pairs the DOWNLOAD_START and DOWNLOAD_SUCCESS
 * events, and a video listener is attached only for pattern type 5.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoFeedAd extends MMFeedAd implements TTNativeAd.AdInteractionListener, TTAppDownloadListener {
    public TTFeedAd feedAd;
    /**
     * Set by the video pause, resume and start callbacks and by the static setPaused helper.
     */
    public boolean paused;
    public MMAdImage icon;
    public List<MMAdImage> imageList;
    /**
     * Set when DOWNLOAD_START is tracked and cleared when DOWNLOAD_SUCCESS is tracked, so each
     * success event follows exactly one start event and neither event repeats within one download.
     */
    public boolean downloadStarted = false;

    public ToutiaoFeedAd(TTFeedAd ttFeedAd, Context context, AdInternalConfig internalConfig) {
        super(context, internalConfig);
        this.feedAd = ttFeedAd;
        // The icon stays null when the SDK gives none, so getIcon can return null.
        TTImage image = feedAd.getIcon();
        if (image != null) {
            this.icon = new MMAdImage(image.getImageUrl(), image.getWidth(), image.getHeight());
        }

        List<TTImage> ttImageList = feedAd.getImageList();
        // Always created, so getImageList returns an empty list rather than null when the SDK has
        // no images; the list is a snapshot taken here, and later changes in the SDK ad are not
        // reflected.
        imageList = new ArrayList<>();
        if (ttImageList != null) {
            for (TTImage img : ttImageList) {
                imageList.add(new MMAdImage(img.getImageUrl(), img.getWidth(), img.getHeight()));
            }
        }
    }

    /**
     * Static accessor that the anonymous video listener in registerView uses to reach the wrapped
     * ad.
     */
    public static TTFeedAd getFeedAd(ToutiaoFeedAd ad) {
        return ad.feedAd;
    }

    /**
     * Returns the value it was given, so the call can be used inside an expression.
     */
    public static boolean setPaused(ToutiaoFeedAd ad, boolean paused) {
        ad.paused = paused;
        return paused;
    }

    @Override
    public void destroy() {
        // The base class is torn down first, and the wrapped ad is then released if present.
        super.destroy();

        if (feedAd != null) {
            feedAd.destroy();
        }
    }

    @Override
    public Bitmap getAdLogo() {
        return feedAd.getAdLogo();
    }

    @Override
    public String getAppName() {
        // Compliance data is optional; without it, this getter and the other compliance getters
        // return null instead of throwing.
        ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
        if (complianceInfo == null) {
            return null;
        }
        return complianceInfo.getAppName();
    }

    @Override
    public String getAppVersion() {
        ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
        if (complianceInfo == null) {
            return null;
        }
        return complianceInfo.getAppVersion();
    }

    @Override
    public String getBrand() {
        return feedAd.getSource();
    }

    @Override
    public String getCTAText() {
        return null;
    }

    @Override
    public String getDescription() {
        return feedAd.getDescription();
    }

    @Override
    public String getDeveloperName() {
        ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
        if (complianceInfo == null) {
            return null;
        }
        return complianceInfo.getDeveloperName();
    }

    @Override
    public MMAdImage getIcon() {
        return icon;
    }

    @Override
    public List<MMAdImage> getImageList() {
        return imageList;
    }

    @Override
    public int getInteractionType() {
        // Maps the SDK interaction type to this SDK's code: 2 stays 2, 3 stays 3, 4 becomes 1, 5
        // becomes 4, and any other value gives 0.
        int intType = feedAd.getInteractionType();

        // 将穿山甲的交互类型映射为聚合SDK的交互类型
        int type = 0;
        switch (intType) {
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            case 4:
                type = 1;
                break;
            case 5:
                type = 4;
                break;
            default:
                break;
        }

        return type;
    }

    @Override
    public int getPatternType() {
        // Image modes 15 and 5 both give 5, the only pattern type for which registerView attaches
        // a video listener; 2 gives 2, 3 gives 1, 4 gives 4, and any other mode gives 0.
        int mode = feedAd.getImageMode();
        // 将穿山甲的图片模式映射为聚合SDK的样式类型
        if (mode == 15 || mode == 5) {
            return 5;
        } else if (mode == 2) {
            return 2;
        } else if (mode == 3) {
            return 1;
        } else if (mode == 4) {
            return 4;
        } else {
            return 0;
        }
    }

    @Override
    public String getPackageName() {
        // Returns an empty string, not null, unlike the other unsupported getters here.
        return "";
    }

    @Override
    public String getPermissionUrl() {
        return null;
    }

    @Override
    public String getPrivacyUrl() {
        ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
        if (complianceInfo == null) {
            return null;
        }
        return complianceInfo.getPrivacyUrl();
    }

    @Override
    public String getTitle() {
        return feedAd.getTitle();
    }

    @Override
    public String getVideoCoverImage() {
        return feedAd != null && feedAd.getVideoCoverImage() != null
                ? feedAd.getVideoCoverImage().getImageUrl() : "";
    }

    @Override
    public long getVideoDuration() {
        if (feedAd != null) {
            // Scales the SDK duration by 1000 and truncates, so 12.5 becomes 12500; with no
            // wrapped ad the result is 0.
            return (long) (feedAd.getVideoDuration() * 1000);
        }
        return 0L;
    }

    @Override
    public String getVideoUrl() {
        // Without a custom video controller, the URL is an empty string rather than null.
        if (feedAd.getCustomVideo() != null) {
            return feedAd.getCustomVideo().getVideoUrl();
        }
        return "";
    }

    @Override
    public View getVideoView(Context context) {
        // Returns the SDK's own ad view; the context argument is not used.
        return feedAd.getAdView();
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        // Every click, whether direct or creative, notifies listeners and then tracks one CLICK
        // event.
        notifyAdClicked();
        trackInteraction("CLICK");
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        // Creative clicks take the same path as plain clicks, so both are counted as CLICK.
        onAdClicked(view, ttNativeAd);
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        notifyAdShown();
        trackInteraction("VIEW");
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // The first callback of a download tracks DOWNLOAD_START, whether its total size is known
        // or not.
        if (!downloadStarted) {
            downloadStarted = true;
            trackInteraction("DOWNLOAD_START");
        }
        if (totalBytes > 0L) {
            // The product is computed as a long before the cast, so large byte counts do not
            // overflow; 250 of 1000 bytes gives 25.
            int progress = (int)(currBytes * 100L / totalBytes);
            notifyDownloadProgress(progress);
        } else {
            // When the total size is unknown, progress is reported as 0.
            notifyDownloadProgress(0);
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        notifyDownloadFailed();
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        MLog.d("ToutiaoFeedAd", "onDownloadFinished");
        // After destroy, no state changes and no event or notification is sent.
        if (isDestroyed()) {
            return;
        }
        setDownLoadState();
        // Success is tracked only when a start was tracked; clearing the flag lets the next
        // download track its own start.
        if (downloadStarted) {
            downloadStarted = false;
            trackInteraction("DOWNLOAD_SUCCESS");
        }
        notifyDownloadFinished();
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        notifyDownloadPause();
    }

    @Override
    public void onIdle() {
        notifyAppIdle();
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        // mDownloadFinished is inherited from the base class; INSTALL_SUCCESS is tracked only when
        // it is set, while listeners are notified either way.
        if (mDownloadFinished) {
            resetDownState();
            trackInteraction("INSTALL_SUCCESS");
        }
        notifyInstalled();
    }

    @Override
    public void registerView(Context act, ViewGroup container, View trigger, List<View> clickViews, List<View> creativeViews, FrameLayout.LayoutParams lp, final FeedAdInteractionListener listener, final FeedAdVideoListener videoListener) {
        super.registerView(act, container, trigger, clickViews, creativeViews, lp, listener, videoListener);

        // The SDK receives this object as its listener only when the click list is non-empty;
        // otherwise no click or show callbacks reach it.
        if (clickViews != null && !clickViews.isEmpty()) {
            feedAd.registerViewForInteraction(container, clickViews, creativeViews, this);
        }
        // Video callbacks are wired only for pattern type 5; each one tracks its event and
        // forwards to videoListener when that listener is non-null.
        if (getPatternType() == 5) {
            feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onProgressUpdate(long current, long duration) {
                    if (videoListener != null) {
                        MLog.d("ToutiaoFeedAd", "onProgressUpdate: current= " + current + ", duration= " + duration);
                        videoListener.onProgressUpdate(current, duration);
                    }
                }

                @Override
                public void onVideoAdComplete(TTFeedAd ttFeedAd) {
                    MLog.d("ToutiaoFeedAd", "onVideoAdComplete");

                    trackInteraction("VIDEO_FINISH");

                    if (videoListener != null) {
                        videoListener.onVideoCompleted();
                    }
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
                    // Resume and start clear the paused flag and pause sets it, which keeps the
                    // flag in step with the player.
                    paused = false;
                    MLog.d("ToutiaoFeedAd", "onVideoAdContinuePlay");
                    if (videoListener != null) {
                        videoListener.onVideoResume();
                    }
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ttFeedAd) {
                    paused = true;
                    MLog.d("ToutiaoFeedAd", "onVideoAdPaused");
                    if (videoListener != null) {
                        videoListener.onVideoPause();
                    }
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
                    MLog.d("ToutiaoFeedAd", "onVideoAdStartPlay");
                    paused = false;

                    trackInteraction("VIDEO_START");

                    if (videoListener != null) {
                        videoListener.onVideoStart();
                    }
                }

                @Override
                public void onVideoError(int code, int extra) {
                    MLog.d("ToutiaoFeedAd", "onVideoError code is " + code + "error is " + extra);

                    // The error is tracked even when no video listener is set; the extra code
                    // becomes the message text.
                    trackErrorAction("VIDEO_FAIL", code, "" + extra);

                    if (videoListener != null) {
                        MMAdError error = new MMAdError(code);
                        error.errorMessage = "" + extra;
                        videoListener.onVideoError(error);
                    }
                }

                @Override
                public void onVideoLoad(TTFeedAd ttFeedAd) {
                    MLog.d("ToutiaoFeedAd", "onVideoLoad");

                    trackInteraction("VIDEO_LOADED");

                    if (videoListener != null) {
                        // The duration passed here is the raw SDK value truncated to int, not the
                        // millisecond value that getVideoDuration returns.
                        videoListener.onVideoLoaded((int) getFeedAd(ToutiaoFeedAd.this).getVideoDuration());
                    }
                }
            });
        }
    }

    @Override
    public void reportVideoAutoStart() {
        // Each report method records the event in the base class first and then forwards it to the
        // custom video controller when the ad has one.
        super.reportVideoAutoStart();

        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoAutoStart();
        }
    }

    @Override
    public void reportVideoBreak(long breakTime) {
        super.reportVideoBreak(breakTime);

        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoBreak(breakTime);
        }
    }

    @Override
    public void reportVideoContinue(long currentTime) {
        super.reportVideoContinue(currentTime);

        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoContinue(currentTime);
        }
    }

    @Override
    public void reportVideoError(long videoDuration, int errorCode, int extraCode) {
        super.reportVideoError(videoDuration, errorCode, extraCode);
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoError(videoDuration, errorCode, extraCode);
        }
   }

    @Override
    public void reportVideoFinish() {
        super.reportVideoFinish();
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoFinish();
        }
   }

    @Override
    public void reportVideoPause(long breakTime) {
        super.reportVideoPause(breakTime);
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoPause(breakTime);
        }
    }

    @Override
    public void reportVideoStart() {
        super.reportVideoStart();
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoStart();
        }
   }

    @Override
    public void reportVideoStartError(int errorCode, int extraCode) {
        super.reportVideoStartError(errorCode, extraCode);
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoStartError(errorCode, extraCode);
        }
   }

    @Override
    public void resume() {

    }

    @Override
    public void setDownLoadListener(FeedAdAppDownLoadListener listener) {
        // Registering this object with the SDK is what makes the onDownload, onIdle and
        // onInstalled callbacks arrive.
        super.setDownLoadListener(listener);
        feedAd.setDownloadListener(this);
    }

    @Override
    public String getDspName() {
        return "bytedance";
    }
}
