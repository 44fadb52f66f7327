/*
 * Init response: a code and message, with data left untyped as Object.
 */
package com.mb.adsdk.networks.response;

/**
 * 初始化接口的响应，data为后台返回的应用配置
 */
public class AdInitResponse {
    public String respCode;
    public String respMsg;
    public Object data;
}
