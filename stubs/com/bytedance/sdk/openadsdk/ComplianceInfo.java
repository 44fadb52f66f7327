/*
 * Stand-in for the ad network SDK's (com.bytedance.sdk.openadsdk) compliance info of a download ad, an ad service that is not rebuilt here.
 */
package com.bytedance.sdk.openadsdk;

public class ComplianceInfo {
    public final String appName;
    public final String appVersion;
    public final String developerName;
    public final String privacyUrl;

    public ComplianceInfo(String appName, String appVersion, String developerName, String privacyUrl) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.developerName = developerName;
        this.privacyUrl = privacyUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
