/*
 * Stand-in for the ad network SDK's (com.bytedance.sdk.openadsdk) ad slot, an ad service that is not rebuilt here.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public String codeId;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        public final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
