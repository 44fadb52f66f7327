/*
 * Stand-in for the ad network SDK's (com.bytedance.sdk.openadsdk) entry point, an ad service that is not rebuilt here.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static final TTAdManager adManager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
