/*
 * Connects one rewarded-video ad source to the AnyThink mediation adapter contract. A request
 * arrives either as a client-side bid (startBiddingRequest) or as a plain load
 * (loadCustomNetworkAd). Both wait for PtgInitManager.initSDK and then run startLoad, which builds
 * an AdSlot and reports to mLoadListener and, for bids, to the bidding listener. A bid winner is
 * stored in PtgInitManager under a cache id, and a later load carrying that id as payload takes
 * the ad back instead of requesting it again. mAdModel holds the ad across load, isAdReady, show
 * and destory, and show relays playback and reward events to mImpressionListener.
 */
package com.torvalia.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

import java.util.Map;

public class PtgRewardVideoAdapter extends CustomRewardVideoAdapter {

    private final String TAG = "PtgRewardVideoAdapterTAG";
    /**
     * Read from serverExtra "slot_id" on every bid or load; startLoad sends it in the AdSlot and
     * getNetworkPlacementId returns it, so it stays empty until the first request.
     */
    private String slotId = "";
    /**
     * Set by startLoad on success or taken from the bid cache; null before loading and after
     * destory, which makes isAdReady false and show a no-op.
     */
    private PtgRewardVideoAd mAdModel;

    @Override
    public boolean startBiddingRequest(final Context context, final Map<String, Object> serverExtra,
                                       Map<String, Object> localExtra, final ATBiddingListener biddingListener) {
        PtgLogUtils.d(TAG + " startBiddingRequest");
        // A missing key and an empty string fail the same way; the method still returns true and
        // reports the failure through both listeners instead.
        slotId = (String) serverExtra.get("slot_id");
        if (TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "slot_id is empty!");
            }
            if (biddingListener != null) {
                biddingListener.onC2SBidResult(ATBiddingResult.fail("slot_id is empty!"));
            }
            return true;
        }
        // Loading waits for SDK init; startLoad runs only from onFinish, with the bidding listener
        // passed on so this load's outcome becomes the bid result.
        PtgInitManager.getInstance().initSDK(context, serverExtra, new PtgInitManager.InitCallback() {
            @Override
            public void onFinish() {
                startLoad(context, serverExtra, biddingListener);
            }
        });
        return true;
    }

    @Override
    public void show(Activity activity) {
        PtgLogUtils.d(TAG + " show");
        if (null == activity) {
            return;
        }

        if (null == mAdModel) {
            return;
        }
        // The listener is attached right before showRewardVideoAd so this showing's events reach
        // mImpressionListener; each callback only logs when no impression listener is set.
        mAdModel.setRewardAdInteractionListener(new PtgRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                PtgLogUtils.d(TAG + " onAdShow");
                if (null != mImpressionListener) {
                    mImpressionListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                PtgLogUtils.d(TAG + " onAdVideoBarClick");
                if (null != mImpressionListener) {
                    mImpressionListener.onRewardedVideoAdPlayClicked();
                }
            }

            @Override
            public void onAdClose() {
                PtgLogUtils.d(TAG + " onAdClose");
                if (null != mImpressionListener) {
                    mImpressionListener.onRewardedVideoAdClosed();
                }
            }

            /**
             * 广告渲染失败
             */
            @Override
            public void onRenderError(AdError adError) {
                PtgLogUtils.d(TAG + " onRenderError");
                if (null != mImpressionListener) {
                    mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(adError.getErrorCode()), adError.getMessage());
                }
            }


            @Override
            public void onVideoComplete() {
                PtgLogUtils.d(TAG + " onVideoComplete");
                if (null != mImpressionListener) {
                    mImpressionListener.onRewardedVideoAdPlayEnd();
                }
            }

            @Override
            public void onVideoError(int code,String msg) {
                PtgLogUtils.d(TAG + " onVideoError code: "+code+" message: "+msg);
                if (null != mImpressionListener) {
                    mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(code), msg);
                }
            }


            @Override
            public void onRewardVerify(boolean rewardVerify, Bundle bundle) {
                PtgLogUtils.d(TAG + " onRewardVerify verify: "+rewardVerify);
                // A reward is granted only when the SDK reports rewardVerify as true; a false
                // verification is just logged.
                if (rewardVerify && null != mImpressionListener) {
                    mImpressionListener.onReward();
                }
            }

            // Skip, start, pause, resume and progress events are logged only and are forwarded to
            // no listener.
            @Override
            public void onSkippedVideo() {
                PtgLogUtils.d(TAG + " onSkippedVideo");
            }

            @Override
            public void onVideoStart() {
                PtgLogUtils.d(TAG + " onVideoStart");
            }

            @Override
            public void onVideoPause() {
                PtgLogUtils.d(TAG + " onVideoPause");
            }

            @Override
            public void onVideoResume() {
                PtgLogUtils.d(TAG + " onVideoResume");
            }

            @Override
            public void onVideoProgressUpdate(long current, long duration) {
                PtgLogUtils.d(TAG + " onVideoProgressUpdate");
            }
        });
        mAdModel.showRewardVideoAd(activity);
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        PtgLogUtils.d(TAG + " AdInteractionListener_loadCustomNetworkAd");
        slotId = (String) serverExtra.get("slot_id");
        if (TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "slot_id is empty!");
            }
            return;
        }

        String payload = (String) serverExtra.get("payload");
        // A non-empty payload means the ad was already loaded during bidding and cached under this
        // id, so no new request is made here.
        if (!TextUtils.isEmpty(payload)) {
            //竞价广告，则这里的逻辑 不需要进行加载 ，只需要获取缓存起来的广告对象 payload 仅作为从缓存中获取对象的入参存在
            Object bidAdObject = PtgInitManager.getInstance().popBidAdObject(payload);
            if (bidAdObject instanceof PtgRewardVideoAd) {
                // An ad already held is kept and the cached one is used only when nothing is
                // loaded yet; the load listener hears onAdCacheLoaded in both cases.
                if (mAdModel == null) {
                    mAdModel = (PtgRewardVideoAd) bidAdObject;
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            } else {
                // This error covers two cases: nothing is cached under payload, or the cached
                // object is not a rewarded-video ad.
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "PTG: Bidding Cache is empty.");
                }
            }
        } else {
            // Without a payload this is a plain load, taking the same init-then-load path as
            // bidding but with no bidding listener, so no bid result or cache entry is produced.
            PtgInitManager.getInstance().initSDK(context, serverExtra, new PtgInitManager.InitCallback() {
                @Override
                public void onFinish() {
                    startLoad(context, serverExtra, null);
                }
            });
        }
    }

    @Override
    public void destory() {
        PtgLogUtils.d(TAG + " destory");
        if (mAdModel != null) {
            // Releases the SDK ad and drops the reference so later isAdReady calls return false
            // and show does nothing.
            mAdModel.destroy();
            mAdModel = null;
        }
    }

    @Override
    public boolean isAdReady() {
        PtgLogUtils.d(TAG + " isAdReady");
        // Ready only when an ad is held and the SDK itself reports it ready.
        return mAdModel != null && mAdModel.isReady();
    }

    @Override
    public String getNetworkPlacementId() {
        PtgLogUtils.d(TAG + " getNetworkPlacementId");
        return slotId;
    }


    @Override
    public String getNetworkSDKVersion() {
        PtgLogUtils.d(TAG + " getNetworkSDKVersion");
        return PtgInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        PtgLogUtils.d(TAG + " getNetworkName");
        return PtgInitManager.getInstance().getNetworkName();
    }


    private void startLoad(Context context, Map<String, Object> serverExtra, final ATBiddingListener biddingListener) {
        PtgLogUtils.d(TAG + " startLoad");
        // The load type comes from serverExtra "load_type" via PtgSdkUtils.buildLoadType, e.g. "2"
        // gives PRELOAD and an absent key gives UNKNOWN.
        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(slotId)
                .setAdLoadType(PtgSdkUtils.buildLoadType(serverExtra))
                .build();

        PtgAdSdk.get().loadRewardVideoAd(context, adSlot, new PtgAdNative.RewardVideoAdListener() {
            @Override
            public void onError(AdError adError) {
                PtgLogUtils.d(TAG + " loadRewardVideoAd_onError: "+adError.getErrorCode());
                // Both listeners hear the error; the load listener gets the numeric code as a
                // string, the bid result only the message.
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("" + adError.getErrorCode(), adError.getMessage());
                }
                if (biddingListener != null) {
                    biddingListener.onC2SBidResult(ATBiddingResult.fail(adError.getMessage()));
                }
            }

            @Override
            public void onRewardVideoAdLoad(PtgRewardVideoAd ad) {
                PtgLogUtils.d(TAG + " loadRewardVideoAd_onRewardVideoAdLoad");
                // The ad is stored before any listener is told, so isAdReady and show can use it
                // as soon as onAdCacheLoaded fires.
                mAdModel = ad;
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }

                if (biddingListener != null) {
                    // The cache id joins the ad id with the current time in milliseconds; it goes
                    // out with the bid and comes back as payload in loadCustomNetworkAd to fetch
                    // this same ad.
                    String cacheId = ad.getAdId() + System.currentTimeMillis();
                    PtgInitManager.getInstance().putBidAdObject(cacheId, ad);
                    PtgATBiddingNotice ptgATBiddingNotice = new PtgATBiddingNotice(ad);
                    // The bid price is eCPM divided by 100, in RMB: an eCPM of 1250 bids 12.5, and
                    // zero stays 0.
                    biddingListener.onC2SBidResult(ATBiddingResult.success(ad.getEcpm() == 0 ? 0 : ad.getEcpm() / 100.0, cacheId, ptgATBiddingNotice, ATAdConst.CURRENCY.RMB));
                }
            }



        });
    }

}
