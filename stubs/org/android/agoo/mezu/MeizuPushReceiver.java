// Stand-in for the Umeng push SDK's Meizu channel receiver: no Meizu push service runs here, so
// nothing arrives for it to hand on.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
