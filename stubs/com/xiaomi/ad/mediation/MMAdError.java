/*
 * Stand-in for the mediation SDK's (com.xiaomi.ad) ad error; the mediation SDK is not rebuilt here.
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public final int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }
}
