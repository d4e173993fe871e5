// Stand-in for the Umeng push SDK's Honor channel registrar: no Honor push service runs here, so
// register does nothing.
package org.android.agoo.honor;

import android.content.Context;

public class HonorRegister {
    public static void register(Context context) {
    }
}
