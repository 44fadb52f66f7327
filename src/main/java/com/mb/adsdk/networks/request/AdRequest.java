/*
 * One flat request body shared by every endpoint: each call fills only the fields it needs through
 * the setters. Its JSON has the flat top-level shape that DisplayUtils.toSignContent reads, where
 * each field name becomes a key in the sorted name=value string and extra is the only nested
 * value.
 */
package com.mb.adsdk.networks.request;

import java.util.Map;

/**
 * 请求参数，Gson按字段名输出，未设置的字段不输出
 */
public class AdRequest {
    public String appId;
    public String channelId;
    /**
     * Every value, including timestamp and ecpm, is a String, so it appears quoted in the JSON and
     * unquoted in the sign content, for example timestamp=1700 rather than a number.
     */
    public String timestamp;
    public String version;
    public String aid;
    public String versionId;
    public String nonce;
    public String deviceId;
    public String imei;
    public String mac;
    public String oaid;
    public String os;
    public String osVersion;
    public String model;
    public String deviceBrand;
    public String appVersion;
    public String netType;
    public String carrier;
    /**
     * If sign is already set when the body is turned into sign content, it is sorted in as one
     * more pair and changes the digest.
     */
    public String sign;
    public String key;
    public String clientId;
    public String token;
    public String channel;
    public String method;
    public String adsId;
    public String transId;
    public String advId;
    public String codeNo;
    public String showId;
    public String ecpm;
    /**
     * The only map-valued field; toSignContent does not see it as a primitive and writes it as
     * JSON text, for example extra={"k":"v"}.
     */
    public Map<String, String> extra;
    public String type;
    public String code;
    public String message;
    public String biddingType;
    public String reqId;

    /**
     * The setters only assign and check nothing; setExtra keeps the caller's own map, so later
     * changes to that map show up in the output.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setAdvId(String advId) {
        this.advId = advId;
    }

    public void setCodeNo(String codeNo) {
        this.codeNo = codeNo;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBiddingType(String biddingType) {
        this.biddingType = biddingType;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }
}
