// Stand-in for the Umeng push SDK's Meizu channel registrar: no Meizu push service runs here, so
// register does nothing.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
