/*
 * Loads Ptg native ads for the mediation layer, either as a client-side bidder or as a plain
 * waterfall source. Both entry points read slot_id, a load type and an optional self_render flag
 * from the server extras. They call PtgInitManager.initSDK and start loading from its onFinish
 * callback. startLoad builds an AdSlot and wraps the loaded ad in a PtgNativeAd. In a bid, the
 * loaded ad is stored under a payload key and its price is reported. A later loadCustomNetworkAd
 * with that payload takes the stored ad through popBidAdObject instead of loading again.
 */
package com.torvalia.ad.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.PtgAdLoadType;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

import java.io.Serializable;
import java.util.Map;

/**
 * 信息流广告
 */
public class PtgNativeAdapter extends CustomNativeAdapter {

    private final String TAG = "PtgNativeAdapterTAG";

    /**
     * Stays empty until an entry point reads slot_id; getNetworkPlacementId returns it.
     */
    private String slotId = "";
    private PtgAdLoadType loadType = PtgAdLoadType.UNKNOWN;
    /**
     * Changes only when the extras contain self_render: "1" means self-render, any other value
     * means express; otherwise it keeps its earlier value, false on a new adapter.
     */
    private boolean isSelfRender = false;

    /**
     * Latest ad model obtained from a load or the bid cache; destory destroys it, and the
     * PtgNativeAd wrapper holds the same object.
     */
    private PtgNativeExpressAd mAdModel;

    @Override
    public boolean startBiddingRequest(final Context context,
                                       Map<String, Object> serverExtra,
                                       Map<String, Object> localExtra,
                                       final ATBiddingListener biddingListener) {
        PtgLogUtils.d(TAG + " startBiddingRequest");
        // A missing slot_id casts to null, which TextUtils.isEmpty treats as empty; a non-String
        // value would throw ClassCastException.
        this.slotId = (String) serverExtra.get("slot_id");
        this.loadType = PtgSdkUtils.buildLoadType(serverExtra);
        if (TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "slot_id is empty!");
            }
            if (biddingListener != null) {
                biddingListener.onC2SBidResult(ATBiddingResult.fail("slot_id is empty!"));
            }
            // Returns true even here, with the failure reported through both listeners.
            return true;
        }
        if (serverExtra.containsKey("self_render")) {
            this.isSelfRender = "1".equals(serverExtra.get("self_render"));
        }

        // The loop stops at the first value that is not Serializable and the exception is
        // swallowed, so the Bundle may hold only part of the extras.
        final Bundle bundle = new Bundle();
        try {
            for (String key : serverExtra.keySet()) {
                bundle.putSerializable(key, (Serializable) serverExtra.get(key));
            }
        } catch (Throwable e) {
        }
        // Loading waits for the init callback, and the bidding listener is passed on so the load
        // result comes back as a bid.
        PtgInitManager.getInstance().initSDK(context, serverExtra, new PtgInitManager.InitCallback() {
            @Override
            public void onFinish() {
                startLoad(context, bundle, biddingListener);
            }
        });
        return true;
    }


    @Override
    public void loadCustomNetworkAd(final Context context,
                                    Map<String, Object> serverExtra,
                                    Map<String, Object> localExtra) {
        PtgLogUtils.d(TAG + " loadCustomNetworkAd");
        this.slotId = (String) serverExtra.get("slot_id");
        this.loadType = PtgSdkUtils.buildLoadType(serverExtra);
        if (TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "slot_id is empty!");
            }
            return;
        }
        if (serverExtra.containsKey("self_render")) {
            this.isSelfRender = "1".equals(serverExtra.get("self_render"));
        }

        // 竞价类型广告
        String payload = (String) serverExtra.get("payload");
        // A non-empty payload means this load follows a bid: the ad comes from the bid cache, no
        // new request is made, and the method returns in every case.
        if (!TextUtils.isEmpty(payload)) {
            Object object = PtgInitManager.getInstance().popBidAdObject(payload);
            if (object instanceof PtgNativeExpressAd) {
                // mAdModel keeps an earlier model if one is already set, while the new wrapper
                // always gets the cached object.
                if (mAdModel == null) {
                    mAdModel = (PtgNativeExpressAd) object;
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded(new PtgNativeAd(context, (PtgNativeExpressAd) object, this.isSelfRender, mLoadListener));
                }
            } else {
                // Anything that is not a PtgNativeExpressAd, including null for an unknown
                // payload, is reported as an empty cache.
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "PTG: Bidding Cache is empty.");
                }
            }
            return;
        }

        final Bundle bundle = new Bundle();
        try {
            for (String key : serverExtra.keySet()) {
                bundle.putSerializable(key, (Serializable) serverExtra.get(key));
            }
        } catch (Throwable e) {
        }
        PtgInitManager.getInstance().initSDK(context, serverExtra, new PtgInitManager.InitCallback() {
            @Override
            public void onFinish() {
                // A null bidding listener means a waterfall load reports only through
                // mLoadListener.
                startLoad(context, bundle, null);
            }
        });
    }


    @Override
    public void destory() {
        PtgLogUtils.d(TAG + " destory");
        if (mAdModel != null) {
            mAdModel.destroy();
            mAdModel = null;
        }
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


    public void startLoad(final Context context,
                          final Bundle bundle,
                          final ATBiddingListener biddingListener) {
        PtgLogUtils.d(TAG + " startLoad");
        // Auto-play is always on; slot id, self-render and load type come from fields set by an
        // entry point, so startLoad must run after one of them.
        final AdSlot adSlot = new AdSlot.Builder()
                .setIsAutoPlay(true)
                .setPtgSlotId(slotId)
                .setSelfRender(isSelfRender)
                .setAdLoadType(loadType)
                .build();
        // mLoadListener receives the ad or the error in both modes; when a bidding listener is
        // present it also gets a bid result.
        PtgAdSdk.get().loadNativeExpressAd(context, adSlot, new PtgAdNative.NativeExpressAdListener() {
            @Override
            public void onError(AdError adError) {
                PtgLogUtils.d(TAG + " NativeExpressAdListener_onError");
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(String.valueOf(adError.getErrorCode()), adError.getMessage());
                }
                if (biddingListener != null) {
                    biddingListener.onC2SBidResult(ATBiddingResult.fail(adError.getMessage()));
                }
            }

            @Override
            public void onNativeExpressAdLoad(final PtgNativeExpressAd expressAd) {
                PtgLogUtils.d(TAG + " NativeExpressAdListener_onNativeExpressAdLoad");
                mAdModel = expressAd;
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded(new PtgNativeAd(context, expressAd, isSelfRender, mLoadListener));
                }

                if (biddingListener != null) {
                    // The payload is the ad id with the current time in milliseconds appended, for
                    // example id abc at time 123 gives "abc123".
                    String payload =  expressAd.getAdId() + System.currentTimeMillis();
                    // loadCustomNetworkAd fetches the ad again through this payload. The reported
                    // price is eCPM divided by 100, so 1250 becomes 12.5 in RMB, and an eCPM of 0
                    // gives 0.
                    PtgInitManager.getInstance().putBidAdObject(payload, expressAd);
                    // 价格以分为单位，转换为元
                    biddingListener.onC2SBidResult(ATBiddingResult.success(
                            expressAd.getEcpm() == 0 ? 0 : expressAd.getEcpm() / 100.0,
                            payload,
                            new PtgATBiddingNotice(expressAd),
                            ATAdConst.CURRENCY.RMB));
                }
            }
        });
    }


}
