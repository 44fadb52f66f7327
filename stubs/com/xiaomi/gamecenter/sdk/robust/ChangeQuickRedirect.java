/*
 * Stand-in for the hot-patch framework (robust), which is not served: no patch exists here, so the patched classes' redirect fields stay null.
 */
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
}
