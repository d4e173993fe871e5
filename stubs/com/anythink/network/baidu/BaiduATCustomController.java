// Stand-in for the TopOn (AnyThink) Baidu network adapter's privacy controller (everything allowed
// unless a subclass says otherwise).
package com.anythink.network.baidu;

public class BaiduATCustomController {
    public boolean getPermissionReadDeviceID() { return true; }
    public boolean getPermissionLocation() { return true; }
    public boolean getPermissionStorage() { return true; }
    public boolean getPermissionAppList() { return true; }
    public boolean getPermissionOAID() { return true; }
    public boolean getPermissionDeviceInfo() { return true; }
    public boolean getPermissionAppUpdate() { return true; }
    public boolean getPermissionRunningApp() { return true; }
}
