// Stand-in for the Umeng push SDK's Huawei channel registrar: no Huawei push service runs here, so
// register only remembers that it was called.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    private static boolean registered;

    public static void register(Context context) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
