// Stand-in for the PTG ad SDK: the advertised app's details; it keeps what it is given.
package com.torvalia.adsdk.lib.model;

public class AppInfo {
    private String iconUrl;
    private String name;
    private String packageName;
    private String appVersion;
    private String developers;
    private String privacyProtocolUrl;
    private String permissionProtocolUrl;
    private String functionDescUrl;
    private Object wechatExt;

    public void setIcon_url(String iconUrl) { this.iconUrl = iconUrl; }
    public void setName(String name) { this.name = name; }
    public void setPackage_name(String packageName) { this.packageName = packageName; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setDevelopers(String developers) { this.developers = developers; }
    public void setPrivacyProtocolUrl(String url) { this.privacyProtocolUrl = url; }
    public void setPermissionProtocolUrl(String url) { this.permissionProtocolUrl = url; }
    public void setFunctionDescUrl(String url) { this.functionDescUrl = url; }
    public void setWechatExt(Object wechatExt) { this.wechatExt = wechatExt; }
}
