// Stand-in for the Umeng push SDK's OPPO channel registrar: no OPPO push service runs here, so
// register does nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
