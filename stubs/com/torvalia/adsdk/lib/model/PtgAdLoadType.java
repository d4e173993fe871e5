// Stand-in for the PTG ad SDK: how a request is meant (plain load or preload).
package com.torvalia.adsdk.lib.model;

public enum PtgAdLoadType {
    UNKNOWN,
    LOAD,
    PRELOAD
}
