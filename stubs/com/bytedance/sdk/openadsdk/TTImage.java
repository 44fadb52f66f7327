/*
 * Stand-in for the ad network SDK's (com.bytedance.sdk.openadsdk) image, an ad service that is not rebuilt here.
 */
package com.bytedance.sdk.openadsdk;

public class TTImage {
    public final String imageUrl;
    public final int width;
    public final int height;

    public TTImage(int width, int height, String imageUrl) {
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
