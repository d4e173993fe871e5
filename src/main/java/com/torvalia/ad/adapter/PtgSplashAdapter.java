/*
 * Connects a splash ad source to the AnyThink splash adapter contract, using the same bid, cache
 * and load path as the rewarded-video adapter but showing into a ViewGroup. startBiddingRequest
 * and loadCustomNetworkAd record slotId and loadType in fields, wait for PtgInitManager.initSDK,
 * then call startLoad. startLoad sizes the ad to the full screen in dp and reports to
 * mLoadListener and, for bids, the bidding listener. A won bid is cached under a cache id and
 * taken back later by a load carrying it as payload. show maps clicks, impressions and each way
 * the splash ends to mImpressionListener.
 */
package com.torvalia.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.PtgAdLoadType;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.utils.dev.ScreenUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class PtgSplashAdapter extends CustomSplashAdapter {
	private final String TAG = "PtgSplashAdapterTAG";
	private String slotId = "";
	private PtgSplashAd mAdModel;
    /**
     * Set from serverExtra on each bid or load before init starts, and read by startLoad once init
     * finishes; UNKNOWN until the first request.
     */
    private PtgAdLoadType loadType = PtgAdLoadType.UNKNOWN;

  @Override
  public boolean startBiddingRequest(final Context context, final Map<String, Object> serverExtra,
    Map<String, Object> localExtra, final ATBiddingListener biddingListener) {
    slotId = (String) serverExtra.get("slot_id");
    loadType = PtgSdkUtils.buildLoadType(serverExtra);
    PtgLogUtils.d(TAG+" startBiddingRequest slotId："+slotId);
    if (TextUtils.isEmpty(slotId)) {
      if (mLoadListener != null) {
        mLoadListener.onAdLoadError("", "slot_id is empty!");
      }
      if (biddingListener != null) {
        biddingListener.onC2SBidResult(ATBiddingResult.fail("slot_id is empty!"));
      }
      return true;
    }
    // Every serverExtra entry is copied into a Bundle. A value that is not Serializable throws
    // ClassCastException, which is swallowed, so copying stops there and entries not yet copied
    // are left out while the load still goes ahead.
    final Bundle bundle = new Bundle();
    try {
      Set<String> set = serverExtra.keySet();
      for (String key : set) {
        Serializable s = (Serializable) serverExtra.get(key);
        bundle.putSerializable(key, s);
      }
    } catch (Throwable e) {}

    // startLoad runs only after init calls onFinish, and it reads slotId and loadType from the
    // fields at that moment, not from this call's arguments.
    PtgInitManager.getInstance().initSDK(context, serverExtra, new PtgInitManager.InitCallback() {
      @Override
      public void onFinish() {
        startLoad(context, bundle, biddingListener);
      }
    });
    return true;
  }

  @Override
  public void show(Activity activity, ViewGroup viewGroup) {
    PtgLogUtils.d(TAG + " show");
    // Without a container, or before an ad is loaded, show returns without firing any callback.
    if (null == viewGroup) {
      return;
    }
    if (mAdModel != null) {
      mAdModel.setSplashInteractionListener(new PtgSplashAd.AdInteractionListener() {
        @Override
        public void onAdClicked() {
          PtgLogUtils.d(TAG + " AdInteractionListener_onAdClicked");
          if (null != mImpressionListener) {
            mImpressionListener.onSplashAdClicked();
          }
        }

        @Override
        public void onAdShow() {
          // The impression is posted to the container's message queue, so onSplashAdShow runs on
          // the thread handling that view instead of inside the SDK callback.
          viewGroup.post(new Runnable() {
            @Override
            public void run() {
              PtgLogUtils.d(TAG + " AdInteractionListener_onAdShow");
              if (null != mImpressionListener) {
                mImpressionListener.onSplashAdShow();
              }
            }
          });
        }

        @Override
        public void onAdSkip() {
          // Skip, time-out and render failure all end in onSplashAdDismiss, so the caller learns
          // the splash is gone whichever way it ends.
          PtgLogUtils.d(TAG + " AdInteractionListener_onAdSkip");
          if (null != mImpressionListener) {
            mImpressionListener.onSplashAdDismiss();
          }
        }

        @Override
        public void onAdTimeOver() {
          PtgLogUtils.d(TAG + " AdInteractionListener_onAdTimeOver");
          if (null != mImpressionListener) {
            mImpressionListener.onSplashAdDismiss();
          }
        }

        @Override
        public void onRenderSuccess() {
          PtgLogUtils.d(TAG + " AdInteractionListener_onRenderSuccess");
        }

        @Override
        public void onRenderError(AdError adError) {
          PtgLogUtils.d(TAG + " AdInteractionListener_onRenderError code: " +
            adError.getErrorCode() + " msg:" + adError.getMessage());
          if (null != mImpressionListener) {
            mImpressionListener.onSplashAdDismiss();
          }
        }
      });
      // The listener is attached before showAd so the first events of this showing are already
      // relayed.
      mAdModel.showAd(viewGroup);
      PtgLogUtils.d(TAG + " showAd");
    }
  }

  @Override
  public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
    PtgLogUtils.d(TAG + " loadCustomNetworkAd");
    slotId = (String) serverExtra.get("slot_id");
    loadType = PtgSdkUtils.buildLoadType(serverExtra);
    if (TextUtils.isEmpty(slotId)) {
      if (mLoadListener != null) {
        mLoadListener.onAdLoadError("", "slot_id is empty!");
      }
      return;
    }
    // A payload means this load follows a won bid. The ad is then taken from the bid cache using
    // payload.
    String payload = (String) serverExtra.get("payload");
    if (!TextUtils.isEmpty(payload)) {

      //竞价广告，则这里的逻辑 不需要进行加载 ，只需要获取缓存起来的广告对象 payload 仅作为从缓存中获取对象的入参存在
      Object bidAdObject = PtgInitManager.getInstance().popBidAdObject(payload);
      if (bidAdObject instanceof PtgSplashAd) {
        // An ad already held is kept and the cached one is used only when nothing is loaded yet;
        // onAdCacheLoaded fires in both cases.
        if (mAdModel == null) {
          mAdModel = (PtgSplashAd) bidAdObject;
        }
        if (mLoadListener != null) {
          mLoadListener.onAdCacheLoaded();
        }
      } else {
        if (mLoadListener != null) {
          mLoadListener.onAdLoadError("", "PTG: Bidding Cache is empty.");
        }
      }
    } else {
      // A plain load without payload does the same Bundle copy and init-then-load as bidding, but
      // with no bidding listener.
      final Bundle bundle = new Bundle();
      try {
        Set<String> set = serverExtra.keySet();
        for (String key : set) {
          Serializable s = (Serializable) serverExtra.get(key);
          bundle.putSerializable(key, s);
        }
      } catch (Throwable e) {}
      PtgInitManager.getInstance().initSDK(context, serverExtra, new PtgInitManager.InitCallback() {
        @Override
        public void onFinish() {
          startLoad(context, bundle, null);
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


  private void startLoad(Context context, Bundle bundle, final ATBiddingListener biddingListener) {
    // The slot requests the full real screen size, read in pixels and converted to dp by
    // ScreenUtils.px2dp before it goes into the AdSlot.
    float expressViewWidth = ScreenUtils.getScreenRealWidth(context);
    float expressViewHeight = ScreenUtils.getScreenRealHeight(context);
    float expressViewAcceptedWidth = ScreenUtils.px2dp(expressViewWidth);
    float expressViewAcceptedHeight = ScreenUtils.px2dp(expressViewHeight);
    AdSlot adSlot = new AdSlot.Builder()
    .setPtgSlotId(slotId)
    .setExpressViewAcceptedDpSize(expressViewAcceptedWidth, expressViewAcceptedHeight)
    .setAdLoadType(loadType)
    .build();
    PtgLogUtils.d(TAG + " startLoad");
    PtgAdSdk.get().loadSplashAd(context, adSlot, new PtgAdNative.SplashAdListener() {
    @Override
    public void onError(AdError adError) {
      PtgLogUtils.d(TAG + " ErrorCode: " + adError.getErrorCode() +
        " Message: " + adError.getMessage());
      if (mLoadListener != null) {
        mLoadListener.onAdLoadError(String.valueOf(adError.getErrorCode()), adError.getMessage());
      }
      if (biddingListener != null) {
        biddingListener.onC2SBidResult(ATBiddingResult.fail(adError.getMessage()));
      }
    }

    @Override
    public void onSplashAdLoad(PtgSplashAd ad) {
      PtgLogUtils.d(TAG + " onSplashAdLoad");
      // mAdModel is assigned before the null check, so a null ad also clears any ad held before;
      // both listeners then get an error with an empty code and message.
      mAdModel = ad;
      if (ad == null) {
        if (mLoadListener != null) {
          mLoadListener.onAdLoadError("", "");
        }
        if (biddingListener != null) {
          biddingListener.onC2SBidResult(ATBiddingResult.fail(""));
        }
      } else {
        // On success the order is onAdCacheLoaded, then the bid result, then onAdDataLoaded.
        if (mLoadListener != null) {
          mLoadListener.onAdCacheLoaded();
        }

        if (biddingListener != null) {
          // The cache id is the ad id followed by the current milliseconds, and the price is eCPM
          // over 100 in RMB: an eCPM of 300 bids 3.0, and zero stays 0.
          String cacheId = ad.getAdId() + System.currentTimeMillis();
          PtgInitManager.getInstance().putBidAdObject(cacheId, ad);
          PtgATBiddingNotice ptgATBiddingNotice = new PtgATBiddingNotice(ad);
          biddingListener.onC2SBidResult(ATBiddingResult.success(ad.getEcpm() == 0 ? 0 : ad.getEcpm() / 100.0, cacheId, ptgATBiddingNotice, ATAdConst.CURRENCY.RMB));
        }

        if (null != mLoadListener) {
          mLoadListener.onAdDataLoaded();
        }
      }
    }

    @Override
    public void onTimeout() {
      // A load time-out is handled like an error, with "onTimeout" as the message to both
      // listeners.
      PtgLogUtils.d(TAG + " onTimeout");
      if (mLoadListener != null) {
        mLoadListener.onAdLoadError("", "onTimeout");
      }
      if (biddingListener != null) {
        biddingListener.onC2SBidResult(ATBiddingResult.fail("onTimeout"));
      }
    }
  });

}


}
