/*
 * Stand-in for the mediation SDK's (com.xiaomi.ad) feed ad base class, which each network adapter extends; the mediation SDK is the host that
 * loads the adapters and is not rebuilt here. It keeps the app's listeners that the notify calls
 * pass on to, and records the tracked events in trackedEvents so that a run can read them.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * registerView keeps only the interaction and video listeners. The download notifications reach a
 * listener only after setDownLoadListener, and each notify call does nothing while its listener is
 * null. An error event is stored as the event, code and message joined by spaces. resume and every
 * report call have empty bodies, and destroy only sets the flag that isDestroyed returns.
 */
public abstract class MMFeedAd {
    public final Context context;
    public final AdInternalConfig config;
    public FeedAdInteractionListener interactionListener;
    public FeedAdVideoListener videoListener;
    public FeedAdAppDownLoadListener downLoadListener;
    public boolean mDownloadFinished;
    public boolean destroyed;
    public final List<String> trackedEvents = new ArrayList<>();

    public MMFeedAd(Context context, AdInternalConfig config) {
        this.context = context;
        this.config = config;
    }

    public abstract Bitmap getAdLogo();

    public abstract String getAppName();

    public abstract String getAppVersion();

    public abstract String getBrand();

    public abstract String getCTAText();

    public abstract String getDescription();

    public abstract String getDeveloperName();

    public abstract MMAdImage getIcon();

    public abstract List<MMAdImage> getImageList();

    public abstract int getInteractionType();

    public abstract int getPatternType();

    public abstract String getPackageName();

    public abstract String getPermissionUrl();

    public abstract String getPrivacyUrl();

    public abstract String getTitle();

    public abstract String getVideoCoverImage();

    public abstract long getVideoDuration();

    public abstract String getVideoUrl();

    public abstract View getVideoView(Context context);

    public abstract String getDspName();

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void registerView(Context context, ViewGroup container, View trigger, List<View> clickViews, List<View> creativeViews, FrameLayout.LayoutParams lp, FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        this.interactionListener = listener;
        this.videoListener = videoListener;
    }

    public void setDownLoadListener(FeedAdAppDownLoadListener listener) {
        this.downLoadListener = listener;
    }

    public void resume() {
    }

    public void trackInteraction(String event) {
        trackedEvents.add(event);
    }

    public void trackErrorAction(String event, int code, String message) {
        trackedEvents.add(event + " " + code + " " + message);
    }

    public void setDownLoadState() {
        mDownloadFinished = true;
    }

    public void resetDownState() {
        mDownloadFinished = false;
    }

    public void notifyAdClicked() {
        if (interactionListener != null) {
            interactionListener.onAdClicked(this);
        }
    }

    public void notifyAdShown() {
        if (interactionListener != null) {
            interactionListener.onAdShown(this);
        }
    }

    public void notifyDownloadProgress(int progress) {
        if (downLoadListener != null) {
            downLoadListener.onDownloadProgress(this, progress);
        }
    }

    public void notifyDownloadFailed() {
        if (downLoadListener != null) {
            downLoadListener.onDownloadFailed(this);
        }
    }

    public void notifyDownloadFinished() {
        if (downLoadListener != null) {
            downLoadListener.onDownloadFinished(this);
        }
    }

    public void notifyDownloadPause() {
        if (downLoadListener != null) {
            downLoadListener.onDownloadPaused(this);
        }
    }

    public void notifyAppIdle() {
        if (downLoadListener != null) {
            downLoadListener.onIdle(this);
        }
    }

    public void notifyInstalled() {
        if (downLoadListener != null) {
            downLoadListener.onInstalled(this);
        }
    }

    public void reportVideoAutoStart() {
    }

    public void reportVideoStart() {
    }

    public void reportVideoPause(long time) {
    }

    public void reportVideoContinue(long time) {
    }

    public void reportVideoBreak(long time) {
    }

    public void reportVideoFinish() {
    }

    public void reportVideoError(long time, int errorCode, int extraCode) {
    }

    public void reportVideoStartError(int errorCode, int extraCode) {
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdShown(MMFeedAd ad);
    }

    public interface FeedAdVideoListener {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(MMAdError error);

        void onVideoLoaded(int duration);

        void onProgressUpdate(long current, long duration);
    }

    public interface FeedAdAppDownLoadListener {
        void onDownloadProgress(MMFeedAd ad, int progress);

        void onDownloadFailed(MMFeedAd ad);

        void onDownloadFinished(MMFeedAd ad);

        void onDownloadPaused(MMFeedAd ad);

        void onIdle(MMFeedAd ad);

        void onInstalled(MMFeedAd ad);
    }
}
