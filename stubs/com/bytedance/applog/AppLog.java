// Stand-in for AppLog (Bytedance attribution): init and the setters keep their values; nothing is
// sent, so no deep-link or attribution data ever arrives.
package com.bytedance.applog;

import android.content.Context;

import com.bytedance.applog.alink.IALinkListener;

import java.util.HashMap;
import java.util.Map;

public class AppLog {
    private static final Map<String, Object> headerInfo = new HashMap<>();
    private static Context context;
    private static InitConfig initConfig;
    private static boolean encryptAndCompress;
    private static boolean clipboardEnabled;
    private static IALinkListener aLinkListener;

    public static void init(Context context, InitConfig config) {
        AppLog.context = context;
        AppLog.initConfig = config;
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void setHeaderInfo(String key, Object value) {
        headerInfo.put(key, value);
    }

    public static void setALinkListener(IALinkListener listener) {
        aLinkListener = listener;
    }

    public static void setClipboardEnabled(boolean enabled) {
        clipboardEnabled = enabled;
    }
}
