/*
 * Receives the switch result as a single boolean.
 */
package com.mb.adsdk.interfaces;

public interface MbWatchManListener {
    void result(boolean open);
}
