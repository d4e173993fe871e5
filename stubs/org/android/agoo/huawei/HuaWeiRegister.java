// Stand-in for the Umeng push SDK's Huawei channel registrar: no Huawei push service runs here, so
// register does nothing.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
