// Stand-in for the Umeng push SDK's Xiaomi channel registrar: no Xiaomi push service runs here, so
// register does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
