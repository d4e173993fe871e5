/*
 * Mutable holder. Strings stay null and type stays 0 until set.
 */
package com.torvalia;

/**
 * The WeChat mini-program an ad's app opens, filled by AdParser.parseAppInfo.
 */
public final class WechatExtInfo {
    public int type;
    public String userName;
    public String path;
    public String extraData;
    public String appId;
}
