/*
 * Reward outcome: reward gets the code number, a code and an amount, all as strings; fail reports
 * errors.
 */
package com.mb.adsdk.interfaces;

public interface MbRewardListener {
    void reward(String codeNo, String code, String amount);

    void fail(int code, String message);
}
