/*
 * Holds the channel name and the app keys and secrets for the Umeng message service and the vendor
 * push channels; PushHelper passes the Xiaomi, Meizu and OPPO pairs to their registrars.
 */
package com.raldador.cutepet.push;

public class PushConstants {

    //umeng消息推送广播
    public static final String CHANNEL = "xdmc";

    // 魅族push
    public static final String MEI_ZU_ID = "";
    public static final String MEI_ZU_KEY = "";

    //小米
    public static final String MI_ID = "YOUR_MI_APP_ID";
    public static final String MI_KEY = "YOUR_MI_APP_KEY";

    //oppo
    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";

    //umeng推送消息加密key
    public static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

}
