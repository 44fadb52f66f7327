/*
 * data is a primitive int, so a response that omits it reads as 0.
 */
package com.mb.adsdk.networks.response;

/**
 * 开关查询接口的响应，data为开关值：2为关，其余为开
 */
public class WathchManResponse {
    public String respCode;
    public String respMsg;
    public int data;
}
