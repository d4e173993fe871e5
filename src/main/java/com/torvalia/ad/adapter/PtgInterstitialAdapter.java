/*
 * Connects the ad SDK's interstitial ads to the mediation framework's custom interstitial
 * contract. Loading goes through startBiddingRequest or loadCustomNetworkAd. Both initialize
 * through PtgInitManager and call startLoad, except when a bid payload lets loadCustomNetworkAd
 * take the ad from the shared cache. show attaches the interaction listener and displays the
 * stored mAdModel, and destory releases it.
 */
package com.torvalia.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgInteractionAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

import java.util.Map;

public class PtgInterstitialAdapter extends CustomInterstitialAdapter {

    private final String TAG = "PtgInterstitialAdapterTAG";
    /**
     * Ad loaded by startLoad or taken from the bid cache; show, isAdReady and destory all act on
     * it.
     */
    private PtgInteractionAd mAdModel;
    private String slotId = "";

    public PtgInterstitialAdapter() {

    }


    @Override
    public boolean startBiddingRequest(final Context context, final Map<String, Object> serviceExtras, Map<String, Object> localExtras, final ATBiddingListener biddingListener) {
        PtgLogUtils.d(TAG + " startBiddingRequest");
        slotId = (String) serviceExtras.get("slot_id");
        if (TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "slot_id is empty!");
            }
            if (null != biddingListener) {
                biddingListener.onC2SBidResult(ATBiddingResult.fail("slot_id is empty!"));
            }
            return true;
        }

        PtgInitManager.getInstance().initSDK(context, serviceExtras, new PtgInitManager.InitCallback() {
            @Override
            public void onFinish() {
                startLoad(context, serviceExtras, biddingListener);
            }
        });

        return true;
    }

    @Override
    public void show(Activity activity) {
        PtgLogUtils.d(TAG + " show");
        if (activity != null) {
            if (mAdModel != null) {
                mAdModel.setAdInteractionListener(new PtgInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        PtgLogUtils.d(TAG + " AdInteractionListener_onAdClicked");
                        if (null != mImpressListener) {
                            mImpressListener.onInterstitialAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        PtgLogUtils.d(TAG + " AdInteractionListener_onAdShow");
                        if (null != mImpressListener) {
                            mImpressListener.onInterstitialAdShow();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        PtgLogUtils.d(TAG + " AdInteractionListener_onAdDismiss");
                        if (null != mImpressListener) {
                            mImpressListener.onInterstitialAdClose();
                        }
                    }


                    // Render failures after show are reported as a load error combining code and
                    // message.
                    @Override
                    public void onRenderError(AdError error) {
                        PtgLogUtils.d(TAG + " AdInteractionListener_onRenderError");
                        if (null != mLoadListener) {
                            mLoadListener.onAdLoadError("", "PTG: renderError." + error.getErrorCode() + " err: " + error.getMessage());
                        }
                    }
                });
                PtgLogUtils.d(TAG + " showInteractionAd");
                mAdModel.showInteractionAd(activity);
            }
        }
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        PtgLogUtils.d(TAG + " AdInteractionListener_loadCustomNetworkAd");
        slotId = (String) serviceExtras.get("slot_id");
        if (TextUtils.isEmpty(slotId)) {

            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "slot_id is empty!");
            }
            return;
        }

        String payload = (String) serviceExtras.get("payload");
        if (!TextUtils.isEmpty(payload)) {
            // The entry is removed on lookup, so a repeated payload ends in the cache-empty error.
            Object object = PtgInitManager.getInstance().popBidAdObject(payload);
            if (object instanceof PtgInteractionAd) {
                // An existing model is kept and the popped ad is left unused.
                if (mAdModel == null) {
                    mAdModel = (PtgInteractionAd) object;
                }
                if (null != mLoadListener)
                    mLoadListener.onAdCacheLoaded();
            } else {
                if (null != mLoadListener) {
                    mLoadListener.onAdLoadError("", "PTG: Bidding Cache is empty.");
                }
            }

        } else {
            PtgInitManager.getInstance().initSDK(context, serviceExtras, new PtgInitManager.InitCallback() {
                @Override
                public void onFinish() {
                    startLoad(context, serviceExtras, null);
                }
            });
        }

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
    public boolean isAdReady() {
        PtgLogUtils.d(TAG + " isAdReady");
        boolean ready = false;
        if (mAdModel != null) {
            ready = mAdModel.isReady();
        }
        return ready;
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


    /**
     * Unlike the banner adapter, the load type is read from serviceExtras on each call instead of
     * from a field.
     */
    public void startLoad(final Context context, final Map<String, Object> serviceExtras, final ATBiddingListener biddingListener) {
        PtgLogUtils.d(TAG + " startLoad");
        AdSlot adSlot = new AdSlot.Builder().setPtgSlotId(slotId).setAdLoadType(PtgSdkUtils.buildLoadType(serviceExtras)).build();
        PtgAdSdk.get().loadInteractionExpressAd(context, adSlot, new PtgAdNative.InteractionExpressAdListener() {
            @Override
            public void onInteractionAdLoad(PtgInteractionAd advert) {
                PtgLogUtils.d(TAG + " InteractionExpressAdListener_onInteractionAdLoad");
                mAdModel = advert;
                // The load listener gets the cache-loaded signal before any bid result is sent.
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
                if (biddingListener != null) {
                    // The key is kept only in a local variable, e.g. ad id "b2" at millis 987
                    // gives "b2987"; only the bid result carries it back.
                    String cacheId = advert.getAdId() + System.currentTimeMillis();
                    PtgInitManager.getInstance().putBidAdObject(cacheId, advert);
                    PtgATBiddingNotice biddingNotice = new PtgATBiddingNotice(advert);
                    // The price is eCPM divided by 100, sent in the RMB currency constant, e.g.
                    // 120 gives 1.2; zero stays 0.0.
                    biddingListener.onC2SBidResult(ATBiddingResult.success(advert.getEcpm() == 0 ? 0.0 : advert.getEcpm() / 100.0, cacheId, biddingNotice, ATAdConst.CURRENCY.RMB));
                }


            }

            @Override
            public void onError(AdError error) {
                PtgLogUtils.d(TAG + " InteractionExpressAdListener_onError");
                if (mLoadListener != null) {
                    // The error code is converted to a string for the load listener, and the bid
                    // listener gets only the message.
                    mLoadListener.onAdLoadError(error.getErrorCode() + "", error.getMessage());
                }
                if (biddingListener != null) {
                    biddingListener.onC2SBidResult(ATBiddingResult.fail(error.getMessage()));
                }
            }
        });
    }
}
