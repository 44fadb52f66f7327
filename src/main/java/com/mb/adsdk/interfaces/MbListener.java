/*
 * Single failure callback that takes a numeric error code and a message.
 */
package com.mb.adsdk.interfaces;

public interface MbListener {
    void fail(int code, String message);
}
