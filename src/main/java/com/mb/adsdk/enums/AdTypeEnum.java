/*
 * Action kinds with fixed numeric codes 1 to 3, read through code or getCode.
 */
package com.mb.adsdk.enums;

/**
 * 广告行为类型：展示、点击、错误
 */
public enum AdTypeEnum {
    Show(1),
    Click(2),
    Error(3);

    public final int code;

    AdTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
