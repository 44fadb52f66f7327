/*
 * Caller-supplied request callback: success carries the result data, failed an error code and
 * message.
 */
package com.mb.adsdk;

/**
 * 请求结果回调，由SDK的调用方传入
 */
public interface AdCallback {
    void success(Object data);

    void failed(String code, String msg);
}
