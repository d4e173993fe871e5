// Stand-in for VasDolly's channel reader: this build's package carries no channel, so none is read.
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return null;
    }
}
