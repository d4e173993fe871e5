/*
 * Mutable holder with only Java's defaults, so a config that is never filled is all zeros, falses
 * and nulls.
 */
package com.torvalia;

import java.util.List;
import java.util.Map;

/**
 * The response-wide settings, filled by AdParser.parseGlobalConfig.
 */
public final class GlobalConfig {
    public int configType;
    public int timeout;
    public List<Integer> intervalList;
    public int fallbackCode;
    /**
     * Through isReportable this also decides whether reports go out, so an unset config sends
     * none.
     */
    public boolean enableLog;
    public int level;
    public int count;
    public int maxRetry;
    public boolean enableCache;
    public int cacheCount;
    public long cacheTime;
    public int delay;
    public boolean reportEnabled;
    public boolean skipEnabled;
    public boolean muteEnabled;
    public List<String> blockedPkgs;
    public float widthDp;
    public float heightDp;
    public float scaleX;
    public float scaleY;
    public boolean showClose;
    public boolean showSkip;
    /**
     * Null until set, so readers must check it first.
     */
    public Map<String, String> extraParams;

    /**
     * Reports go out only where the config turns logging on.
     */
    public boolean isReportable() {
        return enableLog;
    }
}
