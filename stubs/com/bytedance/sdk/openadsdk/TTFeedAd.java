/*
 * Stand-in for the ad network SDK's (com.bytedance.sdk.openadsdk) feed ad, an ad service that is not rebuilt here: a blank ad with a video of the given
 * duration. The video listener is kept for the ad's video events; the custom video controller
 * records the reports it gets.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTFeedAd extends TTNativeAd {
    /**
     * Fixed at 15.5 seconds in this stub; the real SDK reports each ad's own video length.
     */
    public double videoDuration = 15.5;
    public TTImage videoCoverImage = new TTImage(690, 388, "stub://ad/cover.png");
    public CustomizeVideo customVideo = new CustomizeVideo("stub://ad/video.mp4");
    public VideoAdListener videoAdListener;

    public TTFeedAd(Context context) {
        super(context);
        imageMode = 5;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public TTImage getVideoCoverImage() {
        return videoCoverImage;
    }

    public CustomizeVideo getCustomVideo() {
        return customVideo;
    }

    /**
     * Only stored in this stub, which plays nothing and never calls it itself, unlike the real
     * SDK, which fires these events during playback.
     */
    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    public static class CustomizeVideo {
        public final String videoUrl;
        public final List<String> reports = new ArrayList<>();

        public CustomizeVideo(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void reportVideoAutoStart() {
            reports.add("autoStart");
        }

        public void reportVideoStart() {
            reports.add("start");
        }

        public void reportVideoPause(long time) {
            reports.add("pause " + time);
        }

        public void reportVideoContinue(long time) {
            reports.add("continue " + time);
        }

        public void reportVideoBreak(long time) {
            reports.add("break " + time);
        }

        public void reportVideoFinish() {
            reports.add("finish");
        }

        public void reportVideoError(long time, int errorCode, int extraCode) {
            reports.add("error " + time + " " + errorCode + " " + extraCode);
        }

        public void reportVideoStartError(int errorCode, int extraCode) {
            reports.add("startError " + errorCode + " " + extraCode);
        }
    }
}
