/*
 * The same code and message envelope as the init response, with untyped data.
 */
package com.mb.adsdk.networks.response;

/**
 * 激励领取接口的响应，data为后台返回的领取结果
 */
public class AdRewardResponse {
    public String respCode;
    public String respMsg;
    public Object data;
}
