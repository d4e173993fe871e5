/*
 * Routes ad requests in the app to one of two SDK back ends and forwards each SDK callback to the
 * caller's AdListener. initAdSDK sets up AppLog and the Baidu config, then starts either the
 * GroMore holder or TopOnAdManager. The splash, reward and fullscreen entry points choose the same
 * way through isGroMore. The direct GroMore methods queue their work on
 * GMAdManagerHolder.registerConfigCallback. The "Pangle" and TopOn interstitial loaders also send
 * request, error, show, click, close and skip events to RaldadorReportApi, under the same kind
 * letter and placement id as the request. The only mutable instance state is the last interstitial
 * created by insertADTopOn.
 */
package com.raldador.cutepet.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.network.baidu.BaiduATInitManager;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.StyleParams;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.alink.IALinkListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.raldador.cutepet.ad.topon.TopOnAdManager;
import com.raldador.cutepet.net.adbehavior.RaldadorReportApi;
import com.raldador.cutepet.utils.ChannelUtil;
import com.raldador.cutepet.utils.LogUtil;
import com.raldador.cutepet.utils.Utils;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 广告管理：开屏、激励视频、全屏视频、信息流和插屏广告，
 * 按类型走 GroMore 或 TopOn
 */
public class FuseAdManager {
    /**
     * Eager singleton, created when the class loads. The constructor is private, so getInstance is
     * the only way to reach it.
     */
    private static final FuseAdManager fuseAdManager = new FuseAdManager();

    /**
     * Callback contract shared by both back ends. onError and onAdShow have empty defaults, so
     * callers override only the ones they need.
     */
    public interface AdListener {
        /**
         * Feed ads pass their rendered view here. Splash and interstitial paths pass null, because
         * the splash view goes straight into the container and the interstitial shows itself.
         */
        void onLoadSuccess(@Nullable View view);

        /**
         * adErrorInfo is a JSON string built by gromoreAdErrorInfoToString or
         * toponAdErrorInfoToString. The interstitial video error passes null here. code is the
         * numeric code as text.
         */
        default void onError(@Nullable String adErrorInfo, @Nullable String code, @Nullable String msg) {
        }

        /**
         * adInfo is the JSON built by gromoreAdInfoToString or TopOnAdManager.toponAdInfoToString
         * for the ad that was shown.
         */
        default void onAdShow(@Nullable String adInfo) {

        }

        void onAdClick();

        void onAdClose();


        void onAdSkip();

        /**
         * Only the reward path calls this, and only when onRewardArrived reports a valid reward.
         */
        void onAdReward();
    }

    /**
     * 穿山甲 GroMore 引擎
     */
    public static final int AD_TYPE_GRO_MORE = 0;
    /**
     * TopOn 引擎
     */
    public static final int AD_TYPE_TOP_ON = 1;
    /**
     * GroMore app id, passed to GMAdManagerHolder.init when isGroMore is true.
     */
    public static final String appId = "YOUR_PANGLE_APP_ID";

    /**
     * The fullscreen and reward placements hold the same id string, so both requests use one
     * placement.
     */
    public static final String allScreenId = "102758192";
    public static final String rewardId = "102758192";
    /**
     * Splash placement used by showSplashAD on the GroMore branch.
     */
    public static final String splashId = "103188398";
    public static String SplashAd = "SplashAd";
    public static String HotSplashAd = "HotSplashAd";
    public static String RewardAd = "RewardAd";
    private static int adType = -1;


    /**
     * Holds the ATInterstitial from the latest insertADTopOn call. Each call replaces it, and
     * nothing else in this class reads it.
     */
    private ATInterstitial mInterstitialAd;

    /**
     * Returns the one shared manager. It holds no per-activity state apart from mInterstitialAd.
     */
    public static FuseAdManager getInstance() {
        return fuseAdManager;
    }

    private FuseAdManager() {
    }

    /**
     * Call once with the Application before any show or preload method. AppLog starts first, then
     * the Baidu builder is handed to the TopOn Baidu adapter, and only then is one ad SDK
     * initialised.
     */
    public void initAdSDK(@NonNull Application context) {
        initRangersAppLog(context);
        String name = context.getPackageName();
        // Both extra params are set to the string "false" on the Baidu config builder. The builder
        // is registered through BaiduATInitManager before any network SDK starts.
        BDAdConfig.Builder bdAdConfigBuilder = new BDAdConfig.Builder();
        bdAdConfigBuilder.putExtraParam("pk_change_rc", "false");
        bdAdConfigBuilder.putExtraParam("mi_market_rc", "false");
        BaiduATInitManager.getInstance().setBDAdConfigBuilder(bdAdConfigBuilder);
        // isGroMore returns false, so TopOnAdManager.initSDK runs and GMAdManagerHolder.init is
        // skipped.
        if (isGroMore()) {
            GMAdManagerHolder.init(context, appId, name);
        } else {
            TopOnAdManager.INSTANCE.initSDK();
        }
    }

    /**
     * Single switch for the show dispatchers and initAdSDK. It returns a constant, so changing the
     * back end means changing this return value.
     */
    private boolean isGroMore() {
        return false;
    }

    /**
     * Starts AppLog with the channel from ChannelUtil, with deferred attribution links on. Any
     * exception, including a failing AppLog.init, is caught and printed, so app start-up continues
     * without analytics.
     */
    public void initRangersAppLog(@Nullable Context context) {
        try {
            String channel = ChannelUtil.INSTANCE.getChannel();
            InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", channel);
            // URI config 0 is handed to AppLog as the server region setting.
            config.setUriConfig(0);
            AppLog.setEncryptAndCompress(true);
            config.setLogEnable(true);
            // With auto start on, AppLog begins reporting as soon as init returns, without a
            // separate start call.
            config.setAutoStart(true);
            config.setAutoTrackEnabled(true);
            //开启attribution
            config.enableDeferredALink();
            // The context may be null by its annotation. AppLog.init gets it as passed, and any
            // exception from it ends up in the catch below.
            AppLog.init(context, config);
            // Adds a header field with value 1 to every AppLog event.
            AppLog.setHeaderInfo("csj_attribution", 1);
            //设置ALink数据监听
            AppLog.setALinkListener(new IALinkListener() {
                @Override
                public void onAttributionFailedCallback(@NonNull Exception exception) {

                }

                @Override
                public void onAttributionData(JSONObject jsonObject, Exception exception) {

                }

                @Override
                public void onALinkData(@Nullable JSONObject data, @Nullable Exception exception) {
                }
            });
            // Turns off AppLog clipboard reading. It runs last, so it is skipped if any earlier
            // step threw.
            AppLog.setClipboardEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预加载激励视频广告和信息流广告
     */
    public void preload(@NonNull Activity activity) {
        // 预加载识别的广告位 id
        List<String> preloadPrimeList = new ArrayList<String>();
        // Only the reward placement is listed, so the preload warms rewardId alone.
        preloadPrimeList.add(rewardId);

        // Left empty. The feed preload request built from it carries no placement ids.
        List<String> preloadInsertAd = new ArrayList<String>();

        /*只请求gromore监听*/
        GMAdManagerHolder.registerConfigCallback(() -> preloadGromore(activity, preloadPrimeList, preloadInsertAd));
    }

    /**
     * Builds two preload requests from one orientation value and sends them to the GroMore
     * mediation manager in one call. It runs only from the config callback set up in preload,
     * after the GroMore config is available.
     */
    private void preloadGromore(@NonNull Activity activity, List<String> preloadPrimeList, List<String> preloadInsertAd) {
        // 2 横屏，1 竖屏
        int orientation = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 2 : 1;

        // 预加载，额外的信息传入该数据结构即可
        AdSlot rewardSlot = new AdSlot.Builder().setAdCount(1)
                .setUserID("user123") //用户id,必传参数
                .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("gromoreExtra", "gromore").setMuted(false).setVolume(0.7F).build())
                .build();
        // Integer 7 goes in as the ad type for the reward request, paired with the list holding
        // rewardId.
        IMediationPreloadRequestInfo rewardPreloadInfo = new MediationPreloadRequestInfo(7, rewardSlot, preloadPrimeList);

        AdSlot feedSlot = new AdSlot.Builder()
                .setAdCount(1)
                .setUserID("user123") //用户id,必传参数
                .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("gromoreExtra", "gromore").setMuted(false).setVolume(0.7F).build())
                .build();
        // Integer 5 goes in as the ad type for the feed request, paired with the empty list.
        IMediationPreloadRequestInfo feedPreloadInfo = new MediationPreloadRequestInfo(5, feedSlot, preloadInsertAd);

        List<IMediationPreloadRequestInfo> preloadInfo = new ArrayList<IMediationPreloadRequestInfo>();
        preloadInfo.add(rewardPreloadInfo);
        preloadInfo.add(feedPreloadInfo);
        // Both requests are sent in one preload call, together with the two trailing integer
        // arguments as written.
        TTAdSdk.getMediationManager().preload(activity, preloadInfo, 2, 2);
    }

    /**
     * On GroMore the splash load waits for the config callback and always uses splashId, and isHot
     * is not used. On TopOn, isHot is passed through to TopOnAdManager.showSplashAd.
     */
    public void showSplashAD(@NonNull Activity activity, @NonNull ViewGroup mSplashContainer, boolean isHot, @NonNull AdListener adListener) {
        if (isGroMore()) {
            GMAdManagerHolder.registerConfigCallback(() -> splashAdPangle(activity, splashId, mSplashContainer, adListener));
        } else {
            TopOnAdManager.INSTANCE.showSplashAd(activity, mSplashContainer, adListener, isHot);
        }
    }

    /**
     * Reward entry point. GroMore waits for its config and then loads rewardId. TopOn takes the
     * call directly.
     */
    public void showRewardAD(@NonNull Activity activity, @NonNull AdListener adListener) {
        if (isGroMore()) {
            GMAdManagerHolder.registerConfigCallback(() -> rewardADPangle(activity, adListener, rewardId));
        } else {
            TopOnAdManager.INSTANCE.showAutoRewardAD(activity, adListener);
        }
    }

    /**
     * Fullscreen entry point, with the same dispatch as showRewardAD, using allScreenId on the
     * GroMore side.
     */
    public void showFullscreenAD(@NonNull Activity activity, @NonNull AdListener adListener) {
        if (isGroMore()) {
            GMAdManagerHolder.registerConfigCallback(() -> allScreenADPangle(activity, adListener, allScreenId));
        } else {
            TopOnAdManager.INSTANCE.allScreenADTopOn(activity, adListener);
        }
    }

    //加载成功后再去SHOW
    public void showInsertADGameLoadSuccess(@NonNull Activity activity, @NonNull AdListener adListener, boolean isPortrait) {

        // Ignores isPortrait and the isGroMore switch. It always goes through the GroMore config
        // callback with the literal placement "postId".
        GMAdManagerHolder.registerConfigCallback(() -> allScreenADPangle(activity, adListener, "postId"));
    }

    /**
     * adRoot is not used. The feed view comes back through listener.onLoadSuccess, and the caller
     * adds it. Passing -1 for all three sizes selects the defaults in patchADPangle.
     */
    public void showNativeADForumSquare(@NonNull Activity activity, @NonNull ViewGroup adRoot, @NonNull AdListener listener) {
        GMAdManagerHolder.registerConfigCallback(() -> patchADPangle(activity, listener, "postId", -1, -1, -1));
    }

    /**
     * 根据手机分辨率从dp转成px
     *
     * @param dpValue dp值
     * @param activity    用于获取屏幕密度
     * @return px值
     */
    public int dip2px(float dpValue, @NonNull Activity activity) {
        // Density is the factor from dp to px, for example 1.5 on a 240 dpi screen.
        final float scale = activity.getResources()
                .getDisplayMetrics().density;
        // Adds 0.5 before the int cast, so positive values round to nearest. For example, 15 dp at
        // 1.5 gives 22.5 + 0.5 = 23.0, which becomes 23 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Loads one GroMore feed ad and renders it only if it is an express (template) ad. Every
     * outcome reaches adListener, which may be null: load error, render result, show, click, or
     * dislike as close. layoutID is never read.
     */
    public void patchADPangle(@NonNull Activity activity, @Nullable AdListener adListener, @NonNull String postId, int imageWidth, int imageHeight, int layoutID) {
        // -1 means use the default. Other values, including 0, pass through unchanged.
        imageWidth = imageWidth == -1 ? 340 : imageWidth;
        imageHeight = imageHeight == -1 ? 240 : imageHeight;

        // Logs at error level on every request.
        LogUtil.INSTANCE.e(null, null, "FuseAdManager patchADGromore posId=" + postId);
        /**---------------------- 百度渠道参数设置 ----------------------------------*/
        RequestParameters baiduRequestParameters = new RequestParameters.Builder().build();
        // Both Baidu objects use all defaults. They are built only so the mediation slot can carry
        // them under the Baidu keys.
        StyleParams baiduSmartOptStyleParams = new StyleParams.Builder().build();
        /**-------------- 广点通渠道参数设置（详见广点通文档） --------------*/

        // VideoOption配置gdt Video广告特征
        VideoOption gdtVideoOption = new VideoOption.Builder().build();
        // DownAPPConfirmPolicy配置gdt广告下载二次确认弹窗
        DownAPPConfirmPolicy gdtDownAppConfirmPolicy = DownAPPConfirmPolicy.NOConfirm;
        // A new TTAdNative is created for each request, bound to the given activity.
        final TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The image size goes through dip2px. The express size gets the raw values. With the
        // defaults at density 3, that is 1020 x 720 and 340 x 240.
        AdSlot feedAdSlot = new AdSlot.Builder()
                .setCodeId(postId)
                .setImageAcceptedSize(dip2px(imageWidth, activity), dip2px(imageHeight, activity))
                .setAdCount(1)
                .setExpressViewAcceptedSize(imageWidth, imageHeight)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        /**-------------- 百度渠道参数设置 --------------*/
                        // Video在非重绑模式下（展示模板广告），配置是否为wifi环境下预加载视频
                        .setExtraObject("key_baidu_cache_video_only_wifi",true)
                        // 百度广告重绑模式下信息流广告请求参数
                        .setExtraObject("key_baidu_request_parameters",baiduRequestParameters)
                        // 百度广告重绑模式下信息流广告针对smartopt广告的样式控制
                        .setExtraObject("key_baidu_native_smart_opt_style_params",baiduSmartOptStyleParams)
                        /**-------------- 广点通渠道参数设置（详见广点通文档） --------------*/
                        .setExtraObject("key_gdt_min_video_duration",1000)
                        .setExtraObject("key_gdt_max_video_duration",2000)
                        .setExtraObject("key_gdt_video_option",gdtVideoOption)
                        .setExtraObject("key_gdt_down_app_config_policy",gdtDownAppConfirmPolicy)
                        .setMuted(false)
                        .setVolume(0.7F)
                        .build()
                ).build();



        // The listener runs asynchronously after the SDK answers. Nothing here posts to the main
        // thread.
        adNative.loadFeedAd(feedAdSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The SDK code is sent three ways: inside the JSON, as a string, and with its
                // message.
                if (adListener != null) {
                    adListener.onError(gromoreAdErrorInfoToString(code, msg), String.valueOf(code), msg);
                }

            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // An empty or null list reports the local code -3 below, instead of calling
                // success.
                if (ads != null && ads.size() > 0) {
                    // Only the first ad is used, matching setAdCount(1). A null first entry ends
                    // the call with no callback at all.
                    final TTFeedAd feedAd = ads.get(0);
                    if (feedAd != null) {
                        // Template ads render inside the SDK. Non-template ads get error -4 and
                        // are never rendered.
                        if (feedAd.getMediationManager().isExpress()) {
                            LogUtil.INSTANCE.d(null, null, "patchADPangle onFeedAdLoad 模板渲染: " + postId);
                            // The listener must be set before render(), or the render result would
                            // be lost.
                            feedAd.setExpressRenderListener(new MediationExpressRenderListener() {

                                /**
                                 * 渲染成功
                                 */
                                @Override
                                public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                                    if (adListener != null) {
                                        // Hands over feedAd.getAdView() instead of the view
                                        // argument of this callback. onLoadSuccess fires only
                                        // after rendering succeeds.
                                        adListener.onLoadSuccess(feedAd.getAdView());
                                    }
                                    // The dislike handler is set only after a successful render.
                                    // Choosing any dislike option is reported as onAdClose, and
                                    // cancel or show do nothing.
                                    feedAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                                        @Override
                                        public void onShow() {

                                        }

                                        @Override
                                        public void onSelected(int position, String value, boolean enforce) {
                                            if (adListener != null) {
                                                adListener.onAdClose();
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }

                                /**
                                 * 渲染失败
                                 */
                                @Override
                                public void onRenderFail(View view, String msg, int code) {
                                    if (adListener != null) {
                                        // Render failure reuses the load-error format. Note that
                                        // the SDK passes msg before code here.
                                        adListener.onError(gromoreAdErrorInfoToString(code, msg), String.valueOf(code), msg);
                                    }

                                }

                                @Override
                                public void onAdClick() {
                                    if (adListener != null) {
                                        adListener.onAdClick();
                                    }
                                }

                                @Override
                                public void onAdShow() {
                                    if (adListener != null) {
                                        // Reads the ECPM info when the ad is shown and sends it as
                                        // JSON through onAdShow.
                                        adListener.onAdShow(gromoreAdInfoToString(feedAd.getMediationManager().getShowEcpm()));
                                    }
                                }
                            });
                            // Starts rendering. The result comes back through the listener set
                            // above.
                            feedAd.render();
                        } else {
                            if (adListener != null) {
                                // Local code -4 marks a non-template ad.
                                adListener.onError(gromoreAdErrorInfoToString(-4, "暂不支持自渲染"), String.valueOf(-4), "暂不支持自渲染");
                            }
                        }
                    }
                } else {
                    if (adListener != null) {
                        // Local code -3 marks an empty result list.
                        adListener.onError(gromoreAdErrorInfoToString(-3, "list is null"), String.valueOf(-3), "list is null");
                    }
                }

            }
        });
    }

    /**
     * Requests a GroMore fullscreen video for posId, shows it as soon as it has loaded and is
     * ready, and sends reports and listener calls for each stage. Every stage after the request
     * report, including the error report, sits inside an adListener null check, so a null listener
     * also stops those reports.
     */
    public void allScreenADPangle(@NonNull Activity activity, @Nullable AdListener adListener, @NonNull String posId) {
        LogUtil.INSTANCE.e(null, null, "FuseAdManager allScreenADGromore posId=" + posId);
        // The request report goes out before loading, whether or not a listener is present.
        RaldadorReportApi.INSTANCE.eventReport(activity, "i", "r", posId);
        final TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // 2 横屏，1 竖屏
        int orientation = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 2 : 1;
        // Same slot shape as the preload requests: one ad, orientation 2 for landscape or 1
        // otherwise, unmuted at volume 0.7.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setAdCount(1)
                .setUserID("user123") //用户id,必传参数
                .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("gromoreExtra", "gromore").setMuted(false).setVolume(0.7F).build()).build();
        // Load and show happen in one pass. This method does not keep the ad for a later show.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (adListener != null) {
                    // The SDK error is both reported and passed on as the same JSON string.
                    RaldadorReportApi.INSTANCE.eventReport(activity, "i", "e", posId, gromoreAdErrorInfoToString(code, message));
                    adListener.onError(gromoreAdErrorInfoToString(code, message), String.valueOf(code), message);
                }

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // If the ad is null or not ready, nothing is shown and the listener gets an error.
                if (ttFullScreenVideoAd != null && ttFullScreenVideoAd.getMediationManager().isReady()) {
                    // The interaction listener is set before showFullScreenVideoAd, so the first
                    // show callback is not missed.
                    ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            if (adListener != null) {
                                // Show events go through eventReportWithAdInfo, which also carries the
                                // ECPM JSON.
                                RaldadorReportApi.INSTANCE.eventReportWithAdInfo(activity, "i", "o", posId, gromoreAdInfoToString(ttFullScreenVideoAd.getMediationManager().getShowEcpm()));
                                adListener.onAdShow(gromoreAdInfoToString(ttFullScreenVideoAd.getMediationManager().getShowEcpm()));
                            }

                        }

                        @Override
                        public void onAdVideoBarClick() {
                            if (adListener != null) {

                                // A click on the video bar is reported under the same kind letter
                                // as the request.
                                RaldadorReportApi.INSTANCE.eventReport(activity, "i", "d", posId);
                                adListener.onAdClick();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            if (adListener != null) {

                                // The close report is sent before the caller's onAdClose. Callers
                                // reacting to close run after the event has gone out.
                                RaldadorReportApi.INSTANCE.eventReport(activity, "i", "f", posId);
                                adListener.onAdClose();
                            }
                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onSkippedVideo() {
                            if (adListener != null) {

                                // Skip is reported, then passed on as onAdSkip. Video completion
                                // itself is ignored.
                                RaldadorReportApi.INSTANCE.eventReport(activity, "i", "c", posId);
                                adListener.onAdSkip();
                            }
                        }
                    });
                    // Shows on the activity passed in. That activity must still be alive when the
                    // load finishes.
                    ttFullScreenVideoAd.showFullScreenVideoAd(activity);
                } else if (adListener != null) {
                    // The not-ready case sends no report, only local error -4 to the listener.
                    adListener.onError(gromoreAdErrorInfoToString(-4, "ad not ready"), String.valueOf(-4), "ad not ready");
                }
            }

            // Both cached callbacks are empty. The ad is shown from the load callback, not after
            // caching.
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });
    }

    /**
     * 展示 激励视频
     */

    public void rewardADPangle(@NonNull Activity activity, @Nullable AdListener adListener, @NonNull String posId) {
        // Logs and reports the reward request before any SDK call.
        LogUtil.INSTANCE.e(null, null, "FuseAdManager rewardADGromore posId=" + posId);
        RaldadorReportApi.INSTANCE.eventReport(activity, "v", "r", posId);
        final TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // 2 横屏，1 竖屏
        int orientation = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 2 : 1;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setAdCount(1)
                .setUserID("user123") //用户id,必传参数
                .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("gromoreExtra", "gromore").setMuted(false).setVolume(0.7F).build()).build();
        // As in allScreenADPangle, the ad is shown straight from the load callback. There is no
        // separate preload and show step here.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (adListener != null) {
                    RaldadorReportApi.INSTANCE.eventReport(activity, "v", "e", posId, gromoreAdErrorInfoToString(code, message));
                    adListener.onError(gromoreAdErrorInfoToString(code, message), String.valueOf(code), message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // A null ad or an ad that is not ready gets local error -4 without a report.
                if (ttRewardVideoAd != null && ttRewardVideoAd.getMediationManager().isReady()) {
                    ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            if (adListener != null) {
                                // The show report and onAdShow each call getShowEcpm, so the JSON
                                // is built twice from the same ad.
                                RaldadorReportApi.INSTANCE.eventReportWithAdInfo(activity, "v", "o", posId, gromoreAdInfoToString(ttRewardVideoAd.getMediationManager().getShowEcpm()));
                                adListener.onAdShow(gromoreAdInfoToString(ttRewardVideoAd.getMediationManager().getShowEcpm()));
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            if (adListener != null) {
                                // Bar clicks count as ad clicks for both the report and the
                                // listener.
                                RaldadorReportApi.INSTANCE.eventReport(activity, "v", "d", posId);
                                adListener.onAdClick();
                            }

                        }

                        @Override
                        public void onAdClose() {
                            if (adListener != null) {
                                RaldadorReportApi.INSTANCE.eventReport(activity, "v", "f", posId);
                                adListener.onAdClose();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                        }

                        @Override
                        public void onVideoError() {
                            if (adListener != null) {
                                // Playback failure is reported and passed on with local code -3,
                                // the same code the feed path uses for an empty list.
                                RaldadorReportApi.INSTANCE.eventReport(activity, "v", "e", posId, gromoreAdErrorInfoToString(-3, "视频错误"));
                                adListener.onError(gromoreAdErrorInfoToString(-3, "视频错误"), String.valueOf(-3), "视频错误");
                            }
                        }

                        // Left empty. Reward handling depends on onRewardArrived only.
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String message) {

                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle rewardBundle) {
                            // onAdReward fires only when the SDK marks the reward valid.
                            // rewardType and rewardBundle are ignored.
                            if (isRewardValid) {
                                if (adListener != null) {
                                    adListener.onAdReward();
                                }
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            if (adListener != null) {
                                RaldadorReportApi.INSTANCE.eventReport(activity, "v", "c", posId);
                                adListener.onAdSkip();
                            }
                        }
                    });
                    // Shows the ad once its listener is in place.
                    ttRewardVideoAd.showRewardVideoAd(activity);
                } else if (adListener != null) {
                    adListener.onError(gromoreAdErrorInfoToString(-4, "ad not ready"), String.valueOf(-4), "ad not ready");
                }
            }

            // Both cached callbacks are empty. Showing happens in onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            }
        });
    }

    /**
     * 展示开屏广告
     */
    public void splashAdPangle(@NonNull Activity activity, @NonNull String posId, @NonNull ViewGroup mSplashContainer, @NonNull AdListener adListener) {
        // Loads a GroMore splash ad into mSplashContainer and resizes the container first. It
        // locks the activity to sensor portrait as a side effect that stays after the splash ends.
        LogUtil.INSTANCE.e(null, null, "FuseAdManager splashAdGromore posId=" + posId);
        RaldadorReportApi.INSTANCE.eventReport(activity, "s", "r", posId);
        // The container's own LayoutParams object is changed in place. This only works if the
        // container already has layout params.
        ViewGroup.LayoutParams layoutParams = mSplashContainer.getLayoutParams();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        // Reads the system status bar height from the platform "dimen" resources by name.
        int statusBarId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarId);
        int naviBarHeight = getNavigationBarHeight(activity);
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        // Height is screen pixels plus both system bars, minus Utils.dp2px(150). If dp2px(150)
        // gives 450 on a 2000 px screen with bars of 80 and 120, the result is 2000 + 80 + 120 -
        // 450 = 1750.
        layoutParams.height = activity.getResources().getDisplayMetrics().heightPixels + statusBarHeight + naviBarHeight - Utils.INSTANCE.dp2px(88 + 62);


        final TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The requested image size is the container size worked out above, in px.
        AdSlot splashSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setImageAcceptedSize(layoutParams.width, layoutParams.height) //期望广告view的size,单位px
                .setUserID("user123")//用户id,必传参数
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(false).setVolume(0.7f).build())
                .build();
        // The splash load gets 5000 as its timeout argument. Loading and rendering are reported
        // through separate callbacks.
        adNative.loadSplashAd(splashSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(@Nullable CSJSplashAd csjSplashAd) {
                if (adListener != null) {
                    // Load success passes a null view. The splash view is added to the container
                    // only after render success.
                    adListener.onLoadSuccess(null);
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                if (adListener != null) {
                    // Load and render failures both send an "e" report and the same JSON to
                    // onError.
                    RaldadorReportApi.INSTANCE.eventReport(activity, "s", "e", posId, gromoreAdErrorInfoToString(csjAdError.getCode(), csjAdError.getMsg()));
                    adListener.onError(gromoreAdErrorInfoToString(csjAdError.getCode(), csjAdError.getMsg()), String.valueOf(csjAdError.getCode()), csjAdError.getMsg());
                }
            }

            @Override
            public void onSplashRenderSuccess(@Nullable CSJSplashAd csjSplashAd) {
                // A null splash ad on render success gets local error -4. adListener is not
                // null-checked there, because the parameter is declared non-null.
                if (csjSplashAd != null) {
                    // The splash listener is set before the view is added, so the show callback is
                    // caught.
                    csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(@NonNull CSJSplashAd csjSplashAd) {
                            if (adListener != null) {
                                RaldadorReportApi.INSTANCE.eventReportWithAdInfo(activity, "s", "o", posId, gromoreAdInfoToString(csjSplashAd.getMediationManager().getShowEcpm()));
                                adListener.onAdShow(gromoreAdInfoToString(csjSplashAd.getMediationManager().getShowEcpm()));
                            }

                        }

                        @Override
                        public void onSplashAdClick(@NonNull CSJSplashAd csjSplashAd) {
                            if (adListener != null) {
                                RaldadorReportApi.INSTANCE.eventReport(activity, "s", "d", posId);
                                adListener.onAdClick();
                            }
                        }

                        @Override
                        public void onSplashAdClose(@NonNull CSJSplashAd csjSplashAd, int close) {
                            if (adListener != null) {

                                // Close is reported for any close reason. The close int is not
                                // checked.
                                RaldadorReportApi.INSTANCE.eventReport(activity, "s", "f", posId);
                                adListener.onAdClose();
                            }
                        }
                    });
                    // SDK会将开屏广告view添加进mSplashContainer
                    mSplashContainer.addView(csjSplashAd.getSplashView());
                } else {
                    adListener.onError(gromoreAdErrorInfoToString(-4, "csjSplashAd == null"), String.valueOf(-4), "csjSplashAd == null");
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                if (adListener != null) {
                    RaldadorReportApi.INSTANCE.eventReport(activity, "s", "e", posId, gromoreAdErrorInfoToString(csjAdError.getCode(), csjAdError.getMsg()));
                    adListener.onError(gromoreAdErrorInfoToString(csjAdError.getCode(), csjAdError.getMsg()), String.valueOf(csjAdError.getCode()), csjAdError.getMsg());
                }
            }
        }, 5000);
    }

    /**
     * Fixed TopOn interstitial placement for this screen, with the listener allowed to be null.
     */
    public void showInsertADAppActivity(@NonNull Activity activity, @Nullable AdListener adListener) {
        insertADTopOn(activity, adListener, "b6969af7f3b9a9");
    }

    /**
     * Same flow as showInsertADAppActivity with another fixed TopOn placement.
     */
    public void showInsertADNewPeopleActivity(@NonNull Activity activity, @NonNull AdListener adListener) {
        insertADTopOn(activity, adListener, "b69899e1a9928d");
    }

    /**
     * Creates a new TopOn interstitial for posID, attaches reporting and listener callbacks, and
     * then either shows it at once or loads it, to be shown when it has loaded. Reports do not
     * depend on adListener here, unlike the GroMore paths.
     */
    private void insertADTopOn(@NonNull Activity activity, @Nullable AdListener adListener, @NonNull String posID) {

        Log.e("yumi", "insertADTopOn ->> start");
        // Interstitial events are reported under the interstitial kind letter "i".
        RaldadorReportApi.INSTANCE.eventReport(activity, "i", "r", posID);
        try {
            // Portrait is forced only above API 26, that is, on 27 or later. Any exception from
            // the orientation change is caught so the ad request still goes ahead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Bar heights are read the same way as in the splash path. This method does not use them.
        int statusBarId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarId);
        int naviBarHeight = getNavigationBarHeight(activity);

        // One ATInterstitial per call. The listener below captures this local and not the field.
        final ATInterstitial interstitialAd = new ATInterstitial(activity, posID);
        ATInterstitialListener interstitialListener = new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                if (null != adListener) {
                    // onLoadSuccess comes before show(), so the caller learns of the load before
                    // the ad covers the screen.
                    adListener.onLoadSuccess(null);
                }
                // The callback shows the ATInterstitial of its own call, on that call's activity,
                // even when a later call has replaced the field.
                interstitialAd.show(activity);

            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // The failure is reported whatever the listener state. The same JSON then goes to
                // onError with TopOn's string code and description.
                RaldadorReportApi.INSTANCE.eventReport(activity, "i", "e", posID, toponAdErrorInfoToString(adError));
                Log.e("yumi", "插屏错误: " + adError.getDesc() + " \n code: " + adError.getCode() + "\n 平台MSG：" + adError.getPlatformMSG());
                if (adListener != null) {
                    adListener.onError(toponAdErrorInfoToString(adError), adError.getCode(), adError.getDesc());
                }

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                Log.d("yumi", "onAdClick");

                // Click is reported before the caller is told.
                RaldadorReportApi.INSTANCE.eventReport(activity, "i", "d", posID);
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                // The show report carries TopOnAdManager's JSON for this ad info. The same string
                // is then passed to onAdShow.
                RaldadorReportApi.INSTANCE.eventReportWithAdInfo(activity, "i", "o", posID, TopOnAdManager.INSTANCE.toponAdInfoToString(atAdInfo));
                if (adListener != null) {
                    adListener.onAdShow(TopOnAdManager.INSTANCE.toponAdInfoToString(atAdInfo));
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                Log.d("yumi", "onAdDismiss");
                // Close is reported, then passed on. No reload is started after close.
                RaldadorReportApi.INSTANCE.eventReport(activity, "i", "f", posID);
                if (adListener != null) {
                    adListener.onAdClose();
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                if (adListener != null) {
                    // A video playback error sends a null JSON, string code "-1" and a fixed
                    // message. No report is sent.
                    adListener.onError(null, "-1", "插屏视频广告播放错误");
                }
            }
        };

        // Replaces any earlier interstitial reference. A still-loading earlier ad keeps its own
        // listener, because that listener holds its own local.
        mInterstitialAd = interstitialAd;
        // The listener must be attached before load or show, or the loaded and shown callbacks are
        // missed.
        mInterstitialAd.setAdListener(interstitialListener);
        // If an ad is already cached for the placement, it is shown right away. Otherwise load()
        // runs and onInterstitialAdLoaded shows the ad when it arrives.
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            mInterstitialAd.load();
        }
    }


    /**
     * Looks up the platform navigation bar height resource by name and returns it in px.
     */
    public int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Builds the show-event JSON from the GroMore ECPM info. The slot id is written under two
     * keys. An exception partway through is swallowed, so the JSON may hold only the fields put
     * before it.
     */
    public String gromoreAdInfoToString(MediationAdEcpmInfo gmAdEcpmInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("AdNetworkPlatformId", gmAdEcpmInfo.getSlotId());
            json.put("PreEcpm", gmAdEcpmInfo.getEcpm());
            json.put("ReqBiddingType", gmAdEcpmInfo.getReqBiddingType());
            json.put("RequestId", gmAdEcpmInfo.getRequestId());
            json.put("AdNetworkRitId", gmAdEcpmInfo.getSlotId());

        } catch (Exception e) {
        }
        // Always returns a JSON object string, possibly "{}", never null.
        return json.toString();
    }


    /**
     * Builds the error JSON used for GroMore and local errors. PlatformCode and PlatformMSG are
     * always empty strings, so the keys match the TopOn form below.
     */
    public String gromoreAdErrorInfoToString(int code, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("ErrorCode", code);
            json.put("Message", msg);
            json.put("PlatformCode", "");
            json.put("PlatformMSG", "");
        } catch (Exception e) {
        }
        return json.toString();
    }

    /**
     * Same four keys as gromoreAdErrorInfoToString, filled from the TopOn AdError, including its
     * platform code and message.
     */
    public String toponAdErrorInfoToString(AdError adError) {
        JSONObject json = new JSONObject();
        try {
            json.put("ErrorCode", adError.getCode());
            json.put("Message", adError.getDesc());
            json.put("PlatformCode", adError.getPlatformCode());
            json.put("PlatformMSG", adError.getPlatformMSG());
        } catch (Exception e) {
        }
        return json.toString();
    }
}
