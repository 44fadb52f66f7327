/*
 * Stand-in for the ad network SDK's (com.bytedance.sdk.openadsdk) error, an ad service that is not rebuilt here.
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    public final int code;
    public final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
