/*
 * Ad load response whose data is parsed into the typed source list.
 */
package com.mb.adsdk.networks.response;

/**
 * 广告加载接口的响应
 */
public class AdResponse {
    public String respCode;
    public String respMsg;
    public AdModelResponse data;
}
