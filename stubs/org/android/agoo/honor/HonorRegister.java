// Stand-in for the Umeng push SDK's Honor channel registrar: no Honor push service runs here, so
// register only remembers that it was called.
package org.android.agoo.honor;

import android.content.Context;

public class HonorRegister {
    private static boolean registered;

    public static void register(Context context) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
