/*
 * Stand-in for the mediation SDK's (com.xiaomi.ad) ad image; the mediation SDK is not rebuilt here.
 */
package com.xiaomi.ad.mediation;

public class MMAdImage {
    public final String url;
    public final int width;
    public final int height;

    public MMAdImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
