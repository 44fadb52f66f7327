/*
 * Source list: each entry pairs an advId with the codeNo that each Host class passes as its ad
 * slot id.
 */
package com.mb.adsdk.networks.response;

import java.util.List;

/**
 * 广告位的广告源列表
 */
public class AdModelResponse {
    public List<AdvsBean> advs;

    public static class AdvsBean {
        public String advId;
        public String codeNo;

        public String getAdvId() {
            return advId;
        }

        public String getCodeNo() {
            return codeNo;
        }
    }
}
