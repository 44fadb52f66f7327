/*
 * Plain public static fields shared by the whole process; each starts as null, and mbIsLog as
 * false, until the caller assigns it.
 */
package com.mb.adsdk.tools;

/**
 * SDK的全局参数，由调用方在初始化前设置；uuid由初始化请求生成
 */
public class MbAdSdk {
    public static String mbAppId;
    public static String mChannelId;
    public static String mAid;
    public static String mbVersionId;
    public static String androidId;
    public static String mImei;
    public static String macAddress;
    public static String mOaid;
    public static String mAppVersion;
    public static String netType;
    public static String operatorName;
    public static String uuid;
    public static boolean mbIsLog;
}
