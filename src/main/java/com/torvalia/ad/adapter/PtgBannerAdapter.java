/*
 * Connects the ad SDK's banner express ads to the mediation framework's custom banner contract. An
 * ad can arrive in two ways. In the bidding path, startBiddingRequest loads it, stores it in the
 * shared cache of PtgInitManager and reports a price. Later, loadCustomNetworkAd takes it back out
 * by the payload key; without a payload it loads directly. Both paths then call bindAdView, which
 * wraps the ad view in a LinearLayout that getBannerView returns. Shared state (slotId, loadType,
 * mAdModel, viewGroup, cacheId) is written by the load methods and read by the getters and
 * destory.
 */
package com.torvalia.ad.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.PtgAdLoadType;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

import java.util.Map;

public class PtgBannerAdapter extends CustomBannerAdapter {
    private final String TAG = "PtgBannerAdapterTAG";
    /**
     * Ad currently owned by this adapter, whether loaded here or taken from the bid cache;
     * bindAdView needs it, and destory destroys and clears it.
     */
    private PtgNativeExpressAd mAdModel;
    private String slotId = "";
    /**
     * Stays UNKNOWN until a load method reads it from serviceExtras; startLoad passes it into the
     * AdSlot.
     */
    private PtgAdLoadType loadType = PtgAdLoadType.UNKNOWN;
    /**
     * Wrapper built by bindAdView; getBannerView returns null until a bind has run and again after
     * destory.
     */
    private ViewGroup viewGroup;
    /**
     * Key of the ad stored in the shared bid cache; set only when a bid listener was present, so
     * destory can drop an entry that was never consumed.
     */
    private String cacheId;

    public PtgBannerAdapter() {

    }


    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, final ATBiddingListener biddingListener) {
        PtgLogUtils.d(TAG + " startBiddingRequest");

        // slotId and loadType are stored in fields because startLoad reads them later, possibly
        // after a posted init.
        slotId = (String) serviceExtras.get("slot_id");
        loadType = PtgSdkUtils.buildLoadType(serviceExtras);
        if (TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "slot_id is empty!");
            }
            if (null != biddingListener) {
                biddingListener.onC2SBidResult(ATBiddingResult.fail("slot_id is empty!"));
            }
            return true;
        }
        // The callback runs inline when this app_id is already initialized, otherwise later on the
        // main thread.
        PtgInitManager.getInstance().initSDK(context, serviceExtras, new PtgInitManager.InitCallback() {
            @Override
            public void onFinish() {
                startLoad(context, biddingListener);
            }
        });

        return true;
    }

    @Override
    public View getBannerView() {
        PtgLogUtils.d(TAG + " getBannerView");

        return viewGroup;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        PtgLogUtils.d(TAG + " loadCustomNetworkAd");

        slotId = (String) serviceExtras.get("slot_id");
        loadType = PtgSdkUtils.buildLoadType(serviceExtras);
        if (TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "slot_id is empty!");
            }
            return;
        }
        String payload = (String) serviceExtras.get("payload");
        if (!TextUtils.isEmpty(payload)) {
            // popBidAdObject removes the entry, so a second call with the same payload finds
            // nothing and takes the error branch.
            Object object = PtgInitManager.getInstance().popBidAdObject(payload);
            if (object instanceof PtgNativeExpressAd) {
                // An already held model is kept and the popped object is left unused.
                if (mAdModel == null) {
                    mAdModel = (PtgNativeExpressAd) object;
                }
                // onAdCacheLoaded is sent only when binding succeeds; a failed bind sends nothing
                // here, unless bindAdView itself reports an error.
                boolean res = bindAdView(context);
                if (res && null != mLoadListener)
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
                    startLoad(context, null);
                }
            });
        }
    }

    @Override
    public void destory() {
        PtgLogUtils.d(TAG + " destory");
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            viewGroup = null;
        }
        if (mAdModel != null) {
            mAdModel.destroy();
            mAdModel = null;
        }
        if (cacheId != null) {
            PtgInitManager.getInstance().popBidAdObject(cacheId);
            cacheId = null;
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


    /**
     * Requests one banner express ad for the current slotId/loadType; with a listener present the
     * result is also reported as a client-side bid.
     */
    private void startLoad(final Context context, final ATBiddingListener biddingListener) {
        PtgLogUtils.d(TAG + " startLoad");

        AdSlot adSlot = new AdSlot.Builder().setPtgSlotId(slotId).setAdLoadType(loadType).build();
        PtgAdSdk.get().loadBannerExpressAd(context, adSlot, new PtgAdNative.NativeExpressAdListener() {
            @Override
            public void onError(AdError error) {
                PtgLogUtils.d(TAG + " NativeExpressAdListener_onError");

                // The error is forwarded to both listeners when present; the numeric code becomes
                // a string for the load listener.
                if (null != mLoadListener) {
                    mLoadListener.onAdLoadError(String.valueOf(error.getErrorCode()), error.getMessage());
                }
                if (null != biddingListener) {
                    biddingListener.onC2SBidResult(ATBiddingResult.fail(error.getMessage()));
                }
            }

            @Override
            public void onNativeExpressAdLoad(PtgNativeExpressAd advert) {
                PtgLogUtils.d(TAG + " NativeExpressAdListener_onNativeExpressAdLoad");

                mAdModel = advert;
                if (biddingListener != null) {
                    // The key joins the ad id and the current millis, e.g. id "a1" at 123456 gives
                    // "a1123456", so repeated loads of the same ad get distinct keys.
                    cacheId = advert.getAdId() + System.currentTimeMillis();
                    PtgInitManager.getInstance().putBidAdObject(cacheId, advert);
                    PtgATBiddingNotice biddingNotice = new PtgATBiddingNotice(advert);
                    // The price is eCPM divided by 100 and sent in the RMB currency constant, e.g.
                    // getEcpm() 250 gives 2.5; a zero eCPM is sent as 0.0.
                    biddingListener.onC2SBidResult(ATBiddingResult.success(advert.getEcpm() == 0 ? 0.0 : advert.getEcpm() / 100.0, cacheId, biddingNotice, ATAdConst.CURRENCY.RMB));
                }

                // Binding happens on the bidding path too, so the view exists before the framework
                // asks for it.
                boolean res = bindAdView(context);
                if (res && null != mLoadListener)
                    mLoadListener.onAdCacheLoaded();
            }
        });
    }

    /**
     * Builds a fresh wrapper each call and attaches the ad's express view to it. It returns false
     * when there is no model or context; in that case the caller sends no success.
     */
    public boolean bindAdView(Context context) {
        PtgLogUtils.d(TAG + " bindAdView");
        if (null == mAdModel || context == null) {
            return false;
        }
        viewGroup = new LinearLayout(context);
        // Full parent width and content height, so the banner's own height decides the wrapper
        // size.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        viewGroup.setLayoutParams(params);
        // Interaction events are forwarded to the impression listener; render results are only
        // logged.
        mAdModel.setExpressInteractionListener(new PtgNativeExpressAd.AdInteractionListener() {

            @Override
            public void onAdDismiss() {
                PtgLogUtils.d(TAG + " onAdDismiss");
                if (mImpressionEventListener != null) {
                    mImpressionEventListener.onBannerAdClose();
                }
            }

            @Override
            public void onAdClicked() {
                PtgLogUtils.d(TAG + " onAdClicked");
                if (mImpressionEventListener != null) {
                    mImpressionEventListener.onBannerAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                PtgLogUtils.d(TAG + " onAdShow");

                if (mImpressionEventListener != null) {
                    mImpressionEventListener.onBannerAdShow();
                }
            }

            @Override
            public void onRenderFail(AdError adError) {
                if (adError != null)
                    PtgLogUtils.d(TAG + " onRenderFail code: " + adError.getErrorCode() + " msg: " + adError.getMessage());
                else
                    PtgLogUtils.d(TAG + " onRenderFail");
            }

            @Override
            public void onRenderSuccess(View view) {
                PtgLogUtils.d(TAG + " onRenderSuccess");
            }
        });
        PtgLogUtils.d(TAG + " render");
        View expressAdView = mAdModel.getExpressAdView();
        if (null != viewGroup && null != expressAdView) {
            // An Android View can have only one parent, so it is detached from any earlier wrapper
            // before addView; otherwise addView would throw.
            if (expressAdView.getParent() != null) {
                ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
            }
            viewGroup.removeAllViews();
            viewGroup.addView(expressAdView);
        }

        // render is called after the view is placed in the wrapper.
        mAdModel.render();


        if (null != viewGroup) {
            return true;
        } else {
            if (null != mLoadListener) {
                PtgLogUtils.d(TAG + " mLoadListener.onAdLoadError");
                mLoadListener.onAdLoadError("", "BannerView is null!");
            }
            return false;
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
}
