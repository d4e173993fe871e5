/*
 * Sets up Umeng push. preInit gives Umeng the app key and install channel. init attaches the
 * message and click handlers, starts device registration and then registers the vendor push
 * channels. Registration finishes asynchronously. On success, the device token is cached in
 * Configs and, when the login state allows, sent through LoginHelper. The handlers keep Umeng's
 * default behaviour and only add debug logging of each raw message.
 */
package com.raldador.cutepet.push;

import android.content.Context;
import android.text.TextUtils;

import com.raldador.cutepet.ui.login.LoginHelper;
import com.raldador.cutepet.user.LoginCache;
import com.raldador.cutepet.utils.ChannelUtil;
import com.raldador.cutepet.utils.Configs;
import com.raldador.cutepet.utils.LogUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushHelper {
    public static final String TAG = "PushHelper";

    /**
     * Pre-initialisation only; it passes the channel from ChannelUtil and does not register for
     * push.
     */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", ChannelUtil.INSTANCE.getChannel());
    }

    /**
     * Handlers are installed before register is called. The vendor registrars run right after the
     * register request is issued, without waiting for its callback.
     */
    public static void init(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushSetting(context);
        // Vendor tokens are only logged, never stored or uploaded.
        pushAgent.setThirdTokenCallback((type, token) -> LogUtil.INSTANCE.d(TAG, PushHelper.class, "push type:" + type + " token:" + token));
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(final String deviceToken) {
                LogUtil.INSTANCE.d(TAG, PushHelper.class, "deviceToken: " + deviceToken);
                updateDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                // A failed registration is only logged; there is no retry, and any earlier cached
                // deviceToken stays in Configs.
                LogUtil.INSTANCE.d(TAG, PushHelper.class, "register failed! code:" + errCode + ",desc:" + errDesc);
            }
        });
        registerDevicePush(context);
    }


    /**
     * Caches the token under "deviceToken" every time, even when it is empty. It uploads only when
     * isLogin and getCurrentIsLogin are both true, getCurrentIsUpdateDeviceToken is false, and the
     * token is non-empty; if any check fails, the token stays cached and is not sent.
     */
    private static void updateDeviceToken(String deviceToken) {
        Configs.INSTANCE.getInstance().encode("deviceToken", deviceToken);
        if (LoginCache.INSTANCE.isLogin() && LoginCache.INSTANCE.getCurrentIsLogin() && !LoginCache.INSTANCE.getCurrentIsUpdateDeviceToken() && !TextUtils.isEmpty(deviceToken)) {
            LoginHelper.INSTANCE.updateDeviceToken(deviceToken);
        }
    }

    /**
     * Calls every vendor registrar in turn, whatever the device; Huawei alone receives the
     * application context, the others the context passed to init.
     */
    private static void registerDevicePush(Context context) {
        //小米
        MiPushRegistar.register(context, PushConstants.MI_ID, PushConstants.MI_KEY);
        //华为
        HuaWeiRegister.register(context.getApplicationContext());
        //魅族
        MeizuRegister.register(context, PushConstants.MEI_ZU_ID, PushConstants.MEI_ZU_KEY);
        // OPPO通道
        OppoRegister.register(context, PushConstants.OPPO_KEY, PushConstants.OPPO_SECRET);
        //VIVO通道
        VivoRegister.register(context);
        //荣耀
        HonorRegister.register(context);
    }

    /**
     * Fetches the same PushAgent as init and configures it before registration.
     */
    private static void pushSetting(final Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setDisplayNotificationNumber(0);//关闭消息归并

        //设置自定义的通知消息处理
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 通知的回调方法（通知送达时会回调）
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                // super keeps Umeng's default handling of the notification; the override only adds
                // a log line.
                super.dealWithNotificationMessage(context, uMessage);
                LogUtil.INSTANCE.d(TAG, PushHelper.class, "notification receiver:\n" + uMessage.getRaw().toString());
            }

            @Override
            public android.app.Notification getNotification(Context context, UMessage msg) {
                // Returns the default notification unchanged; this is the place to build a custom
                // one.
                return super.getNotification(context, msg);
            }

            /**
             * 自定义消息的回调方法
             */
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                LogUtil.INSTANCE.d(TAG, PushHelper.class, "custom receiver:\n" + msg.getRaw().toString());
            }
        };
        pushAgent.setMessageHandler(messageHandler);

        //设置自定义的通知点击处理
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            // Each click callback calls super first so the default open, launch, link or dismiss
            // action still happens, then logs the raw message.
            @Override
            public void openActivity(Context context, UMessage uMessage) {
                super.openActivity(context, uMessage);
                LogUtil.INSTANCE.d(TAG, PushHelper.class, "click open activity:\n" + uMessage.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);
                LogUtil.INSTANCE.d(TAG, PushHelper.class, "click launch app:\n" + uMessage.getRaw().toString());
            }

            @Override
            public void openUrl(Context context, UMessage uMessage) {
                super.openUrl(context, uMessage);
                LogUtil.INSTANCE.d(TAG, PushHelper.class, "click open deeplink:\n" + uMessage.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage uMessage) {
                super.dismissNotification(context, uMessage);
                LogUtil.INSTANCE.d(TAG, PushHelper.class, "dismissNotification:\n" + uMessage.getRaw().toString());
            }
        };
        pushAgent.setNotificationClickHandler(notificationClickHandler);
    }
}
