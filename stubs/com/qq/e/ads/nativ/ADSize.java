/*
 * Stand-in for the ad network SDK's (com.qq.e) ad size, an ad service that is not rebuilt here.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
