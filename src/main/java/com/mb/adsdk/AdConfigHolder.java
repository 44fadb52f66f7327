/*
 * Declares an empty public class that holds no state and defines no behavior.
 */
package com.mb.adsdk;

public class AdConfigHolder {

}
