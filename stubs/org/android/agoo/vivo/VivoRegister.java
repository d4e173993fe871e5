// Stand-in for the Umeng push SDK's vivo channel registrar: no vivo push service runs here, so
// register does nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
