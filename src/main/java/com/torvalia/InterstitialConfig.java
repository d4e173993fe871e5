/*
 * Mutable holder of two ints for an interstitial. Both stay 0 until set.
 */
package com.torvalia;

public final class InterstitialConfig {
    public int screenType;
    public int screenMode;
}
