/*
 * Stand-in for the hot-patch framework (robust), which is not served: no patch exists here, so no result is ever supported.
 */
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
