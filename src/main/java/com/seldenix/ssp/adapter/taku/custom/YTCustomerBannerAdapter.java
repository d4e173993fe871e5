/*
 * Adapts the SDK's banner ad to the mediation framework's custom banner adapter.
 * loadCustomNetworkAd is called directly, or through startBiddingRequest, which first switches on
 * bidding mode. It reads options from the local and server extras, resolves the slot id and width,
 * initializes the SDK and calls startAdLoad from the init callback. startAdLoad builds the request
 * on a pool thread, creates an ad object from the Activity and loads the banner. On success it
 * reports either a bid price or a cache load, forwards show, click and close events to the
 * impression listener, and keeps the view that getBannerView returns. callLoadError sends each
 * failure to the bidding or load listener according to isBidding.
 */
package com.seldenix.ssp.adapter.taku.custom;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.api.SAAllianceAd;
import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.SAAllianceAdSdk;
import com.seldenix.ssp.ad.api.banner.SABannerAd;
import com.seldenix.ssp.ad.api.banner.SABannerAdInteractionListener;
import com.seldenix.ssp.ad.api.banner.SABannerAdLoadListener;
import com.seldenix.ssp.adapter.taku.common.YTSDKManager;
import com.seldenix.ssp.adapter.taku.utils.YTThreadUtils;
import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;

import java.util.Map;
import java.util.UUID;

/**
 * YTCustomerBannerAdapter
 * 优推Banner 代码位广告
 **/
public class YTCustomerBannerAdapter extends CustomBannerAdapter {
    private static final String TAG = "YtCustomerBanner";
    /**
     * Set only when a load succeeds; null until then.
     */
    private View bannerView;
    private String appId = "";
    private String slotId = "";
    private SABannerAd bannerAd;
    /**
     * When true, every result and failure is reported to the bidding listener instead of the load
     * listener.
     */
    private boolean isBidding = false;

    private boolean isEnableShake = true;
    private boolean isMute = true;
    /**
     * Width in dp as text; it stays empty when no width is given, and then the width params are
     * not set.
     */
    private String width = "";

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // Set before loading so that callLoadError and the success path use the bidding listener;
        // returning true accepts the bidding request.
        isBidding = true;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localMap) {
        // 以下内容为聚合平台获取广告所需的关键参数，必须透传给SDK
        if (localMap != null) {
            if (localMap.containsKey("ENABLE_SHAKE")) {  //是否支持摇一摇跳转详情页
                // The casts require Boolean values under these keys.
                isEnableShake = (boolean) localMap.get("ENABLE_SHAKE");
            }
            if (localMap.containsKey("VIDEO_MUTE")) { //视频初始化时的声音状态 true静音
                isMute = (boolean) localMap.get("VIDEO_MUTE");
            }
        }

        // Without app_id the load fails at once with 393217; the slot id falls back from slot_id
        // to unit_id.
        if (serverExtra.containsKey("app_id")) {
            this.appId = (String) serverExtra.get("app_id");
            if (serverExtra.containsKey("slot_id")) {
                this.slotId = (String) serverExtra.get("slot_id");
            }
            // Covers both an absent slot_id and a null or empty value.
            if (this.slotId == null || this.slotId.isEmpty()) {
                if (serverExtra.containsKey("unit_id")) slotId = (String) serverExtra.get("unit_id");
            }
            if (this.slotId == null || this.slotId.isEmpty()) {
                callLoadError(393217, "广告位id为空，请检查聚合后台下发配置!");
                return;
            }
            // The server width is only a default; local values below override it.
            if (serverExtra.containsKey("width")) {
                this.width = serverExtra.get("width").toString();
            }
            //优先获取最新的，如果最新的为空，则采用原来的
            if (localMap != null && localMap.containsKey("key_width")) {
                // key_width is in pixels and is converted to dp, so it must be integer text for
                // Integer.valueOf; for example, 1080 px at density 3.0 gives "360".
                this.width = localMap.get("key_width").toString();
                this.width = "" + pxToDp(context, Integer.valueOf(this.width));
            } else if (localMap != null && localMap.containsKey("width")) {
                // A plain local width is used without conversion.
                this.width = localMap.get("width").toString();
            }

            // 初始化sdk后加载广告
            YTSDKManager.initYouTuiADN(context, appId, new YTSDKManager.YtAdInitCallBack() {
                @Override
                public void callBack(boolean isInit) {
                    startAdLoad(context);
                }
            });
        } else {
            callLoadError(393217, "应用id或广告位id为空，请检查聚合后台下发配置!");
        }
    }

    private void startAdLoad(Context activity) {
        // 所有优推sdk操作放入异步线程
        YTThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // 加载广告
                // 构造广告请求参数
                final SAAllianceAdParams params = new SAAllianceAdParams();
                Log.i(YTSDKManager.YT_TAG, "----加载优推横幅广告，slotId = " + slotId + "----, 宽度 = " + width);
                params.setPosId(slotId);
                params.setEnableShake(isEnableShake);
                params.setMute(isMute);
                params.setVideoMuted(isMute);
                // An empty or non-numeric width throws here and is caught, so the load still goes
                // ahead without a width setting.
                try {
                    //设置模版的宽度 单位dp  非必须设置
                    params.setImageAcceptedWidth(Integer.valueOf(width));
                    params.setExpressViewAcceptedWidth(Integer.valueOf(width));
                } catch (Exception e) {
                    Log.e(TAG, "set params error");
                    e.printStackTrace();
                }
                // Requires an Activity context; an application context fails with 393217.
                if (activity != null && activity instanceof Activity) {
                    final SAAllianceAd saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity) activity);
                    if (saAllianceAd == null) {
                        callLoadError(393218, "create SAAllianceAd fail");
                        return;
                    }
                    // 设置竞价结果通知
                    YtCustomerBiddingNotice biddingNotice = new YtCustomerBiddingNotice(saAllianceAd);
                    saAllianceAd.loadSABannerAd(params, null, new SABannerAdLoadListener() {
                        @Override
                        public void onBannerAdLoad(SABannerAd ad, View bannerAdView) {
                            if (ad == null) {
                                callLoadError(393218, "load fail, SABannerAd is null");
                                return;
                            }
                            // Kept for destory and for the interaction listener attached below.
                            bannerAd = ad;
                            if (isBidding) {
                                // The ECPM text is parsed; unparseable or non-positive values
                                // become a bid failure.
                                double ecpm = 0.0;
                                try {
                                    ecpm = Double.parseDouble(bannerAd.getECPM());
                                } catch (Exception ignored) {
                                }
                                if (ecpm <= 0) {
                                    callLoadError(0, "bid ecpm error!");
                                    return;
                                }

                                final ATAdConst.CURRENCY currency;//选填
                                final String bidToken;
                                currency = ATAdConst.CURRENCY.RMB;
                                bidToken = UUID.randomUUID().toString();

                                if (mBiddingListener != null) {
                                    // The price is divided by 100 and reported in RMB with a
                                    // random UUID as the bid token; for example, ECPM "1500" is
                                    // bid as 15.0.
                                    mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult
                                            .success(ecpm / 100.0, bidToken, biddingNotice, currency), null);
                                }
                            } else {
                                //非竞价模式
                                if (mLoadListener != null) {
                                    mLoadListener.onAdCacheLoaded();
                                }
                            }

                            // 设置横幅广告交互监听器
                            bannerAd.setBannerAdInteractionListener(new SABannerAdInteractionListener() {
                                @Override
                                public void onAdError(final int code, final String msg) {
                                    Log.e(TAG, "onAdError, error code = " + code + ", error msg = " + msg);
                                    // Errors after load go through callLoadError, so they reach
                                    // the load or bidding listener, not the impression listener.
                                    callLoadError(code, msg);
                                }

                                @Override
                                public void onAdShow() {
                                    Log.i(TAG, "onAdShow");
                                    if (mImpressionEventListener != null) {
                                        mImpressionEventListener.onBannerAdShow();
                                    }
                                }

                                @Override
                                public void onAdClick() {
                                    Log.i(TAG, "onAdClick");
                                    if (mImpressionEventListener != null) {
                                        mImpressionEventListener.onBannerAdClicked();
                                    }

                                }

                                @Override
                                public void onAdClose() {
                                    Log.i(TAG, "onAdClose: ");
                                    if (mImpressionEventListener != null) {
                                        mImpressionEventListener.onBannerAdClose();
                                    }
                                }
                            });

                            // sdk未返回view时，用FrameLayout承载横幅广告
                            if (bannerAdView == null) {
                                // When the SDK returns no view, showBanner renders into a new
                                // wrap-content FrameLayout built with the Activity context.
                                FrameLayout frameLayout = new FrameLayout(activity);
                                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                saAllianceAd.showBanner(frameLayout);
                                bannerView = frameLayout;
                            } else {
                                // The SDK's own view is handed on as is.
                                bannerView = bannerAdView;
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            Log.e(TAG, "onAdError, error code = " + code + ", error msg = " + msg);
                            // Load failures keep the SDK's code and message.
                            callLoadError(code, msg);
                        }

                        @Override
                        public void onResourceLoad() {
                        }
                    });
                } else {
                    callLoadError(393217, "context is null or context not instanceof Activity");
                }
            }
        });
    }

    @Override
    public View getBannerView() {
        // Null until onBannerAdLoad has stored a view.
        if (bannerView == null) {
            Log.e(TAG, "ad view is null, please check if load finish");
            return null;
        } else {
            return bannerView;
        }
    }

    /**
     * 销毁自定义的adapter的时候会调用这里，开发者需要在这里释放广告对象
     **/
    @Override
    public void destory() {
        // Runs on the UI thread and clears bannerAd, so a repeat call does not destroy the ad
        // twice.
        YTThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (bannerAd != null) {
                    bannerAd.destroy();
                    bannerAd = null;
                }
            }
        });
    }

    /**
     * @return 广告位id，用作扩展参数透传用，没有可自定义
     **/
    @Override
    public String getNetworkPlacementId() {
        // Empty until loadCustomNetworkAd resolves the slot.
        return slotId;
    }

    /**
     * @return 第三方sdk版本号
     **/
    @Override
    public String getNetworkSDKVersion() {
        return YTSDKManager.getYouTuiSdkVersion();
    }

    /**
     * @return 联盟名称，任意自定义
     **/
    @Override
    public String getNetworkName() {
        return YTSDKManager.getYouTuiName();
    }


    /**
     * The bidding path passes only the message and drops the code; the load path passes the code
     * as a string.
     */
    private void callLoadError(int code, String msg) {
        if (isBidding) {
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(code + "", msg);
            }
        }
    }

    /**
     * Rounds to the nearest dp; for example, 1000 px at density 2.75 is 363.6, which gives 364.
     */
    private int pxToDp(Context ctx, int px) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return Math.round((float) px / dm.density);
    }
}
