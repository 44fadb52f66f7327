/*
 * Holds static SDK settings; setBaseUrl rebuilds all five endpoint URLs from one base, and the
 * static block calls it at class load so they are set before any caller changes the base.
 */
package com.mb.adsdk;

/**
 * 接口配置：SDK版本、AES向量和后台接口地址。
 * 各接口地址由同一个后台地址拼出，调用方用 setBaseUrl 指向自己的后台。
 */
public class ApiConfig {

    public static String version = "1.0.0";

    /**
     * AES/CBC 的向量，16个字符
     */
    public static String aesIv = "0102030405060708";

    public static String baseUrl;
    public static String initUrl;
    public static String registerUrl;
    public static String watchManUrl;
    public static String actionUrl;
    public static String adUrl;

    static {
        setBaseUrl("http://127.0.0.1:8866");
    }

    /**
     * No separator is added, so a base B yields B/api/init and so on; a trailing slash on B would
     * give a double slash.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
        initUrl = url + "/api/init";
        registerUrl = url + "/api/register";
        watchManUrl = url + "/api/watchman";
        actionUrl = url + "/api/action";
        adUrl = url + "/api/ad";
    }
}
