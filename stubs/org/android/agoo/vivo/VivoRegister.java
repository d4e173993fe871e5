// Stand-in for the Umeng push SDK's vivo channel registrar: no vivo push service runs here, so
// register only remembers that it was called.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    private static boolean registered;

    public static void register(Context context) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
