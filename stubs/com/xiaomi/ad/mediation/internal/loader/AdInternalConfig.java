/*
 * Stand-in for the mediation SDK's (com.xiaomi.ad) config of an ad load, handed to each adapter; the mediation SDK is not rebuilt here.
 */
package com.xiaomi.ad.mediation.internal.loader;

public class AdInternalConfig {
    public String tagId;
}
