/*
 * Wraps one loaded Ptg native ad as a mediation CustomNativeAd. The constructor copies the ad's
 * title, logo, brand, description, action and images into the base class setters through
 * initAdvertData, so the assets are set before the object is handed to mediation. prepare attaches
 * a listener that forwards show, click and dismiss events to the base notify methods. It then
 * either registers the caller's views (self-render) or asks the ad to render itself (express).
 * getAdMediaView returns the ad's media view or a reused FrameLayout holding the express view, and
 * destroy releases the wrapped ad model.
 */
package com.torvalia.ad.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.torvalia.adsdk.lib.interf.NativeAdvertData;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.PtgImageInfo;

import java.util.ArrayList;
import java.util.List;

public class PtgNativeAd extends CustomNativeAd {

    private final String TAG = "PtgNativeAdTAG";

    private final Context mContext;

    /**
     * Fixed at construction; true means the app lays out the assets itself, false means the SDK
     * supplies an express view, and this choice steers prepare, getAdMediaView and
     * isNativeExpress.
     */
    private final boolean isSelfRender;
    /**
     * Created once per wrapper and reused by getAdMediaView as the single host for the express
     * view.
     */
    private final FrameLayout mFrameLayout;
    private ATNativeImageView mIconView;

    /**
     * Listener passed in by the adapter; prepare reports its two failure cases through it.
     */
    private final ATCustomLoadListener mLoadListener;

    /**
     * Not final because destroy clears it, so every later use checks for null first.
     */
    private PtgNativeExpressAd mAdModel;

    public PtgNativeAd(Context context,
                       PtgNativeExpressAd ptgAdModel,
                       boolean isSelfRender,
                       ATCustomLoadListener ptgLoadListener) {

        // With the application context, this object and the icon views it creates hold no
        // reference to a short-lived context passed in by the caller.
        mContext = context.getApplicationContext();

        mAdModel = ptgAdModel;

        this.isSelfRender = isSelfRender;

        this.mLoadListener = ptgLoadListener;

        mFrameLayout = new FrameLayout(context.getApplicationContext());

        // Assets are filled in during construction, so they are already set when the adapter
        // passes this object to onAdCacheLoaded.
        initAdvertData();
    }


    /**
     * Reads the field once into a local so the null check and the call use the same reference;
     * returns null after destroy.
     */
    private NativeAdvertData getAdvertData() {
        PtgNativeExpressAd ptgAdModel = mAdModel;
        return ptgAdModel != null ? ptgAdModel.getAdvertData() : null;
    }


    /**
     * 初始化广告参数
     */
    private void initAdvertData() {

        PtgLogUtils.d(TAG + " initAdvertData");

        // Any exception while copying assets is logged and swallowed, so setters that already ran
        // stay applied and the constructor does not fail.
        try {
            NativeAdvertData nativeAdvertData = getAdvertData();
            if (nativeAdvertData != null) {

                // 标题
                setTitle(nativeAdvertData.getTitle());

                // 图标
                setIconImageUrl(nativeAdvertData.getLogo());

                // 来源
                setAdFrom(nativeAdvertData.getBrand());

                // 评分
                setStarRating(0.0);

                // 描述
                setDescriptionText(nativeAdvertData.getDesc());

                // 广告说明图标
                setAdChoiceIconUrl("");

                // 交互类型：action 0 -> 1，action 1 -> 2，其他 -> 0
                int type = 0;
                if (nativeAdvertData.getAction() == 0) {
                    type = 1;
                } else if (nativeAdvertData.getAction() == 1) {
                    type = 2;
                }
                setNativeInteractionType(type);


                // Collects the URL of every non-null image in list order; a null or empty image
                // list gives an empty list, never null.
                List<String> imageUrlList = new ArrayList<String>();

                //主图
                List<PtgImageInfo> imageInfoList = nativeAdvertData.getImageList();
                if (imageInfoList != null && !imageInfoList.isEmpty()) {
                    int size = imageInfoList.size();
                    PtgImageInfo imageInfo;
                    for (int i = 0; i < size; i++) {
                        imageInfo = imageInfoList.get(i);
                        if (imageInfo != null) {
                            imageUrlList.add(imageInfo.getImageUrl());
                            // Only element 0 sets the main image, so if that element is null no
                            // main image is set even when later images exist.
                            if (i == 0) {
                                setMainImageUrl(imageInfo.getImageUrl());
                                setMainImageWidth(imageInfo.getWidth());
                                setMainImageHeight(imageInfo.getHeight());
                            }
                        }
                    }
                }
                // Runs only when advert data exists; with no data none of the asset setters are
                // called.
                setImageUrlList(imageUrlList);
            }

            PtgLogUtils.d(TAG + " initAdvertData success");

        } catch (Exception e) {
            PtgLogUtils.d(TAG + " initAdvertData error: " + e.getMessage());
        }
    }


    @Override
    public View getAdIconView() {
        PtgLogUtils.d(TAG + " getAdIconView");
        // Builds a new image view from the logo URL on every call, replacing mIconView; returns
        // null when there is no data, the logo is empty, or building the view throws.
        try {
            String logoUrl = "";
            NativeAdvertData nativeAdvertData = getAdvertData();
            if (nativeAdvertData != null) {
                logoUrl = nativeAdvertData.getLogo();
            }
            if (!TextUtils.isEmpty(logoUrl)) {
                mIconView = new ATNativeImageView(mContext);
                mIconView.setImage(logoUrl);
                return mIconView;
            }
        } catch (Exception e) {

        }
        return null;
    }


    @Override
    public void destroy() {
        // Base cleanup runs first, then the wrapped ad is destroyed and dropped, so a later
        // prepare reports "adModel is null" and getAdMediaView returns null.
        super.destroy();

        if (mAdModel != null) {
            mAdModel.destroy();
            mAdModel = null;
        }

        mIconView = null;
    }


    /**
     * Both checks run before any listener is set, so a failing call leaves the ad model unchanged;
     * closeView is used only on the self-render path.
     */
    public void prepare(final View view,
                        List<View> clickViewList,
                        View closeView,
                        ATNativePrepareInfo nativePrepareInfo) {

        PtgLogUtils.d(TAG + " prepare");

        if (mAdModel == null) {
            mLoadListener.onAdLoadError("", "adModel is null");
            return;
        }

        if (!(view instanceof ViewGroup)) {
            mLoadListener.onAdLoadError("", "param view must be a ViewGroup");
            return;
        }

        // Render success and failure are ignored here; only show, click and dismiss reach the
        // mediation layer.
        mAdModel.setExpressInteractionListener(new PtgNativeExpressAd.AdInteractionListener() {
            @Override
            public void onRenderFail(AdError adError) {

            }

            @Override
            public void onRenderSuccess(View view) {

            }

            @Override
            public void onAdShow() {
                // The impression is posted through the given view and sent later from that view's
                // message queue, while clicks and dismisses are forwarded at once.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        PtgLogUtils.d(TAG + " AdInteractionListener_onAdShow");
                        PtgNativeAd.this.notifyAdImpression();
                    }
                });
            }

            @Override
            public void onAdClicked() {
                PtgLogUtils.d(TAG + " AdInteractionListener_onAdClicked");
                PtgNativeAd.this.notifyAdClicked();
            }

            @Override
            public void onAdDismiss() {
                PtgLogUtils.d(TAG + " AdInteractionListener_onAdDismiss");
                // A dismiss from the SDK is reported to mediation as a dislike click.
                notifyAdDislikeClick();
            }
        });

        // Self-render gives the SDK the caller's container, click views and close view, with null
        // as the third argument. Express only triggers render; the rendered view is picked up
        // through getAdMediaView.
        if (isSelfRender) {
            PtgLogUtils.d(TAG + " registerAdvertViews(xxx)");
            mAdModel.registerAdvertViews((ViewGroup) view, clickViewList, null, closeView);
        } else {
            PtgLogUtils.d(TAG + " render");
            mAdModel.render();
        }
    }


    @Override
    public void prepare(final View view, ATNativePrepareInfo nativePrepareInfo) {
        PtgLogUtils.d(TAG + " prepare(View view, ATNativePrepareInfo nativePrepareInfo)");
        // nativePrepareInfo must be non-null, since the click list and close view are read from it
        // before delegating.
        prepare(view, nativePrepareInfo.getClickViewList(), nativePrepareInfo.getCloseView(), nativePrepareInfo);
    }


    @Override
    public View getAdMediaView(Object... object) {
        PtgLogUtils.d(TAG + " getAdMediaView");
        try {
            if (mAdModel == null) {
                return null;
            }
            // In self-render mode the SDK's own media view is returned unchanged.
            if (isSelfRender) {
                return mAdModel.getMediaView();
            } else {
                // The express view is added while it has no parent or sits in this container already.
                // If it is attached elsewhere, null is returned. removeAllViews keeps the container
                // to at most one child.
                if (mAdModel.getExpressAdView() != null && (mAdModel.getExpressAdView().getParent() == null || mAdModel.getExpressAdView().getParent() == mFrameLayout)) {
                    mFrameLayout.removeAllViews();
                    mFrameLayout.addView(mAdModel.getExpressAdView());
                    return mFrameLayout;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }


    @Override
    public boolean isNativeExpress() {
        // Express is the inverse of self-render, so the ad counts as express whenever the adapter
        // did not get self_render equal to "1".
        boolean isExpress = !isSelfRender;
        PtgLogUtils.d(TAG + " isNativeExpress: " + isExpress);
        return isExpress;
    }
}
