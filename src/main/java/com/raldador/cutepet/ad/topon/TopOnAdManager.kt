/*
 * Wraps the TopOn ad SDK for three kinds of ad: reward video, splash and interstitial. initSDK
 * sets up the Kuaishou and Baidu adapters and starts the SDK. Each show method then builds an SDK
 * ad object and attaches a listener. If the SDK reports a cached ad it shows at once; otherwise it
 * loads and shows from the loaded callback. Every listener forwards SDK events to a
 * FuseAdManager.AdListener and reports them through RaldadorReportApi, with ad info and errors
 * serialized to JSON by the two helpers at the end.
 */
package com.raldador.cutepet.ad.topon

import android.app.Activity
import android.content.res.Resources
import android.util.Log
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.network.baidu.BaiduATCustomController
import com.anythink.network.baidu.BaiduATInitManager
import com.anythink.network.ks.KSATCustomController
import com.anythink.network.ks.KSATInitManager
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.raldador.cutepet.BuildConfig
import com.raldador.cutepet.ad.FuseAdManager
import com.raldador.cutepet.base.MyApplication
import com.raldador.cutepet.net.adbehavior.RaldadorReportApi
import com.kwad.sdk.api.KsCustomController
import org.json.JSONObject

/**
 * * @Description: 广告 toponsdk
 */
object TopOnAdManager {
    /**
     * Passed with takuAppKey to ATSDK.init in initSDK.
     */
    private val topOnAppId = "YOUR_TOPON_APP_ID"
    private val takuAppKey = "YOUR_TAKU_APP_KEY"
    private val rewardScenario = ""

    /**
     * Holds the latest reward ad only; each initRewardAD call replaces it with a fresh
     * ATRewardVideoAd, and the reward callbacks always act on whatever instance this field holds.
     */
    var mRewardVideoAd: ATRewardVideoAd? = null
    var mSplashAd: ATSplashAd? = null

    /**
     * Shared by every reward callback and set only by showAutoRewardAD; the splash and
     * interstitial methods take their own listener parameter, which shadows this name inside them.
     */
    private var adListener: FuseAdManager.AdListener? = null



    /**
     * Placement ids passed to the SDK constructors and to every report call; showSplashAd picks
     * splashId or hotSplashId from its isHot flag.
     */
    var rewardId = "b66de9c8574839"
    var splashId = "b6711cdb48ca08"
    private var hotSplashId = "b673304968b6bb"
    var allScreenId = "b67860093ecbd4"
    /**
     * Needs to run before any show method, since those build SDK ad objects that rely on the
     * started SDK.
     */
    fun initSDK() {
        val context = MyApplication.app
        // Every override here returns the superclass value unchanged, except the nested
        // KsCustomController, whose canUsePhoneState answers false.
        KSATInitManager.getInstance().setKSATCustomController(object : KSATCustomController() {
            override fun getCanReadICCID(): Boolean {
                return super.getCanReadICCID()
            }

            override fun getCanReadMacAddress(): Boolean {
                return super.getCanReadMacAddress()
            }

            override fun getCanReadNearbyWifiList(): Boolean {
                return super.getCanReadNearbyWifiList()
            }

            override fun getKsCustomeController(): KsCustomController {
                return object : KsCustomController() {
                    // 不允许快手SDK读取手机状态
                    override fun canUsePhoneState(): Boolean {
                        return false
                    }
                }
            }
        })
        // All eight permission overrides return the superclass value, so the Baidu adapter keeps
        // its default answers; the controller is registered before ATSDK.init and ATSDK.start run.
        BaiduATInitManager.getInstance().setBaiduATCustomController(object : BaiduATCustomController() {//百度

            override fun getPermissionReadDeviceID(): Boolean {
                return super.getPermissionReadDeviceID()
            }

            override fun getPermissionLocation(): Boolean {
                return super.getPermissionLocation()
            }

            override fun getPermissionStorage(): Boolean {
                return super.getPermissionStorage()
            }

            override fun getPermissionAppList(): Boolean {
                return super.getPermissionAppList()
            }

            override fun getPermissionOAID(): Boolean {
                return super.getPermissionOAID()
            }

            override fun getPermissionDeviceInfo(): Boolean {
                return super.getPermissionDeviceInfo()
            }

            override fun getPermissionAppUpdate(): Boolean {
                return super.getPermissionAppUpdate()
            }

            override fun getPermissionRunningApp(): Boolean {
                return super.getPermissionRunningApp()
            }
        })

        ATSDK.init(context, topOnAppId, takuAppKey)
        ATSDK.start()
        // SDK network logging is on only in debug builds.
        ATSDK.setNetworkLogDebug(BuildConfig.DEBUG)

    }

    /**
     * Reports the request under code "r", then builds a new ad for rewardId; events are reported
     * with first argument "v" and the reward placement id.
     */
    private fun initRewardAD(activity: Activity) {
        RaldadorReportApi.eventReport(activity, "v", "r", rewardId)
        //Topon
        mRewardVideoAd = ATRewardVideoAd(activity, rewardId)
        mRewardVideoAd?.setAdListener(object : ATRewardVideoListener {

            /**
             * When the ad data returned from the server has already cached by SDK, you can show it from this callback.
             * 当广告服务器返回的广告数据已经被SDK缓存后，会调用此方法，调用“show”接口展示广告
             */
            override fun onRewardedVideoAdLoaded() {
                log("onRewardedVideoAdLoaded")

                // Shows as soon as the load finishes, so a single showAutoRewardAD call both loads
                // and displays the ad.
                mRewardVideoAd?.show(activity)


            }


            /**
             * Ad data returned from the server request fails
             * 从服务器请求的广告数据失败
             *
             * @param adError  Specific code and message of failed ad data request
             */
            override fun onRewardedVideoAdFailed(adError: AdError) {
                // The same JSON error string goes to the report and to onError, together with the
                // raw code and description.
                RaldadorReportApi.eventReport(activity, "v", "e", rewardId,toponAdErrorInfoToString(adError))
                log("onRewardedVideoAdFailed $adError")
                adListener?.onError(
                    toponAdErrorInfoToString(adError),
                    adError.code,
                    adError.desc
                )
            }

            /**
             * When the ad starts playing, you can continue the pause or do other operations related to the app
             * 当广告开始播放时，你可以暂停或者继续其他与app相关的操作
             *
             * @param adInfo [ATAdInfo]
             */
            override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo) {
                // Ad info is sent as JSON to the report, while the listener receives
                // ATAdInfo.toString() instead.
                RaldadorReportApi.eventReportWithAdInfo(activity, "v", "o", rewardId,toponAdInfoToString(adInfo))
                log("onRewardedVideoAdPlayStart $adInfo")
                adListener?.onAdShow(adInfo.toString())
            }



            /**
             * When the ad ends playing, If you are working in other app operations, you now can continue with your app.
             * 当广告播放完毕，此时用户正在其他app操作，可继续你app的内容
             *
             * @param adInfo [ATAdInfo]
             */
            override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
                log("onRewardedVideoAdPlayEnd $adInfo")
            }

            /**
             * When the ad play fail callback
             * 广告播放失败回调
             *
             * @param adError  [AdError]
             * @param adInfo   [ATAdInfo]
             */
            override fun onRewardedVideoAdPlayFailed(adError: AdError, adInfo: ATAdInfo?) {
                // Play failures are reported with the same "e" code as load failures but are not
                // forwarded to adListener.
                RaldadorReportApi.eventReport(activity, "v", "e", rewardId,toponAdErrorInfoToString(adError))
                log("onRewardedVideoAdPlayFailed p0:$adError p1:$adInfo")
            }

            /**
             * This method will be called when the ad is closed
             * 广告关闭时会调用此方法
             *
             * @param adInfo [ATAdInfo]
             */
            override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
                log("onRewardedVideoAdClosed $adInfo")
                RaldadorReportApi.eventReport(activity, "v", "f", rewardId)
                adListener?.onAdClose()
                // Detaches the listener before reloading, so this instance caches a new ad without
                // showing it or calling adListener again.
                mRewardVideoAd?.setAdListener(null)
                mRewardVideoAd?.load()
            }

            /**
             * This method will be called when you click an ad,
             * and the called method will also be accompanied by a jump
             * 此方法在你点击广告时会被调用，当调用此方法时也会伴随着应用的跳转
             *
             * @param adInfo [ATAdInfo]
             */
            override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
                RaldadorReportApi.eventReport(activity, "v", "d", rewardId)
                log("onRewardedVideoAdPlayClicked $adInfo")
            }

            /**
             * When the server has passed the reward verification callback
             * 当服务器通过reward验证回调时
             *
             * @param adInfo [ATAdInfo]
             */
            override fun onReward(adInfo: ATAdInfo?) {
                log("onReward $adInfo")
                // The reward callback only forwards to adListener; it carries no ad info.
                adListener?.onAdReward()

            }
        })

        // An instance that already reports a ready ad is shown at once; otherwise load() runs and
        // onRewardedVideoAdLoaded does the showing.
        if (mRewardVideoAd?.isAdReady == true) {
            mRewardVideoAd?.show(activity)
        } else {
            mRewardVideoAd?.load()
        }
    }

    /**
     * Sets the shared listener first because initRewardAD attaches callbacks that read adListener
     * when they fire.
     */
    fun showAutoRewardAD(activity: Activity, listener: FuseAdManager.AdListener) {
        adListener = listener
        initRewardAD(activity)
    }



    /**
     * isHot picks hotSplashId over splashId, and the same id is used in every report call below;
     * the ad is shown in mSplashContainer.
     */
    fun showSplashAd(
        activity: Activity,
        mSplashContainer: ViewGroup,
        adListener: FuseAdManager.AdListener?,
        isHot:Boolean=false
    ) {
        log("showSplashAd()")
        mSplashAd = ATSplashAd(activity,if(isHot) hotSplashId else splashId , object : ATSplashAdListener {
            override fun onAdLoaded(isTimeout: Boolean) {
                log("onAdLoaded isTimeout=$isTimeout")
                // A load that comes back only after the timeout is treated as an error and never
                // shown; for example, a fill after the 5000 ms limit gives onError with the fixed
                // "onAdLoaded error" strings.
                if (!isTimeout) {
                    adListener?.onLoadSuccess(null)
                    mSplashAd?.show(activity, mSplashContainer)
                } else {
                    adListener?.onError("onAdLoaded error",  "onAdLoaded error", "onAdLoaded error")
                }
            }

            override fun onAdLoadTimeout() {
                log("onAdLoadTimeout")
                // Sends the literal "timeout" as message, code and description.
                adListener?.onError("timeout",  "timeout", "timeout")
            }

            override fun onNoAdError(adError: AdError) {
                RaldadorReportApi.eventReport(activity, "s", "e", if(isHot) hotSplashId else splashId,toponAdErrorInfoToString(adError))
                Log.e("yumi","开屏错误 ====>> "+toponAdErrorInfoToString(adError))
                log("onNoAdError adError=$adError")
                // Passes adError.toString() as both message and description, unlike the reward and
                // interstitial paths, which send the JSON string and desc.
                adListener?.onError(adError.toString(),
                    adError.code, adError.toString())
            }

            override fun onAdShow(adInfo: ATAdInfo) {
                RaldadorReportApi.eventReportWithAdInfo(activity, "s", "o", if(isHot) hotSplashId else splashId,toponAdInfoToString(adInfo))
                log("onAdShow isTimeout=$adInfo")
                adListener?.onAdShow(adInfo.toString())
            }

            override fun onAdClick(adInfo: ATAdInfo?) {
                RaldadorReportApi.eventReport(activity, "s", "d", if(isHot) hotSplashId else splashId)
                log("onAdClick p0=$adInfo")
                adListener?.onAdClick()

            }

            override fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
                RaldadorReportApi.eventReport(activity, "s", "f", if(isHot) hotSplashId else splashId)
                log("onAdDismiss entity=$adInfo")
                // Dismissal is the only splash event that calls onAdClose, after it is reported
                // with code "f".
                adListener?.onAdClose()
            }


        }, 5000)

        // Shows at once when the SDK reports a cached splash ad; otherwise loadAd starts the
        // request and onAdLoaded shows it.
        if (mSplashAd?.isAdReady == true) {
            mSplashAd?.show(activity, mSplashContainer)
        } else {
            mSplashAd?.loadAd()
        }
    }

    /**
     * The interstitial is local and not stored in a field; the callbacks capture it, and it is
     * reported with first argument "i" and allScreenId.
     */
    fun allScreenADTopOn(activity: Activity, adListener: FuseAdManager.AdListener?) {
        RaldadorReportApi.eventReport(activity, "i", "r", allScreenId)
        val interstitialAd = ATInterstitial(activity, allScreenId)
        // With a null listener the method only starts a load without attaching callbacks, so
        // nothing shows it from here.
        if (adListener == null) {
            interstitialAd.load()//请求广告数据
            return
        }
        interstitialAd.setAdListener(object : ATInterstitialListener {
            override fun onInterstitialAdClicked(atAdInfo: ATAdInfo) {
                //插屏广告点击回调
                RaldadorReportApi.eventReport(activity, "i", "d", allScreenId)
                adListener.onAdClick()
            }

            override fun onInterstitialAdShow(atAdInfo: ATAdInfo) {
                //插屏广告展示回调
                RaldadorReportApi.eventReportWithAdInfo(activity, "i", "o", allScreenId,toponAdInfoToString(atAdInfo))
                adListener.onAdShow(toponAdInfoToString(atAdInfo))
            }

            override fun onInterstitialAdClose(atAdInfo: ATAdInfo) {
                //插屏广告关闭回调
                RaldadorReportApi.eventReport(activity, "i", "f", allScreenId)
                adListener.onAdClose()
                // Detaches the callbacks, then reloads so another ad is cached without being shown
                // by this listener.
                interstitialAd.setAdListener(null)
                interstitialAd.load()
            }

            override fun onInterstitialAdLoaded() {
                //在此回调中调用广告展示
                interstitialAd.show(activity)
            }

            override fun onInterstitialAdLoadFail(adError: AdError) {
                //插屏广告请求失败回调

                RaldadorReportApi.eventReport(activity, "i", "e", allScreenId,toponAdErrorInfoToString(adError))
                adListener.onError(
                    toponAdErrorInfoToString(adError),
                    adError.code,
                    adError.desc
                )
            }

            // Video start and end are ignored; only the video error below is reported.
            override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo) {

            }

            override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo) {

            }

            override fun onInterstitialAdVideoError(adError: AdError) {
                // Video errors are reported and forwarded exactly like load failures, so the
                // caller cannot tell the two apart.
                RaldadorReportApi.eventReport(activity, "i", "e", allScreenId,toponAdErrorInfoToString(adError))
                adListener.onError(
                    toponAdErrorInfoToString(adError),
                    adError.code,
                    adError.desc
                )
            }
        })

        // Shows a cached ad at once; otherwise load() runs and onInterstitialAdLoaded shows it.
        if (interstitialAd.isAdReady) {
            interstitialAd.show(activity)
        } else {

            interstitialAd.load()//请求广告数据
        }
    }




    /**
     * Looks up the system dimen navigation_bar_height; if the lookup returns 0,
     * getDimensionPixelSize throws Resources.NotFoundException instead of returning a height.
     */
    fun getNavigationBarHeight(activity: Activity): Int {
        val resources: Resources = activity.resources
        val resourceId: Int =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        //获取NavigationBar的高度
        return resources.getDimensionPixelSize(resourceId)
    }


    fun log(msg: String) {
        // All log lines share the tag "TAG" and a fixed prefix so they can be filtered together.
        Log.i("TAG", "ntlntl msg ===> $msg")
    }


    /**
     * Collects the ATAdInfo fields into one JSONObject for reports and for the interstitial
     * onAdShow.
     */
    fun toponAdInfoToString(atAdInfo: ATAdInfo): String {
        val json = JSONObject()
        // JSONObject.put drops a key whose value is null and throws on a NaN or infinite double;
        // the catch then stops filling, so the result can be partial, holding only the keys put
        // before the failure.
        try {
            json.put("NetworkFirmId", atAdInfo.getNetworkFirmId())
            json.put("AdsourceId", atAdInfo.getAdsourceId())
            json.put("AdsourceIndex", atAdInfo.getAdsourceIndex())
            json.put("Ecpm", atAdInfo.getEcpm())
            json.put("isHeaderBiddingAdsource", atAdInfo.isHeaderBiddingAdsource)
            json.put("ShowId", atAdInfo.getShowId())
            json.put("PublisherRevenue", atAdInfo.getPublisherRevenue())
            json.put("Currency", atAdInfo.getCurrency())
            json.put("Country", atAdInfo.getCountry())
            json.put("TopOnPlacementId", atAdInfo.getTopOnPlacementId())
            json.put("TopOnAdFormat", atAdInfo.getTopOnAdFormat())
            json.put("EcpmPrecision", atAdInfo.getEcpmPrecision())
            json.put("AdNetworkType", atAdInfo.getAdNetworkType())
            json.put("NetworkPlacementId", atAdInfo.getNetworkPlacementId())
            json.put("EcpmLevel", atAdInfo.getEcpmLevel())
            json.put("SegmentId", atAdInfo.getSegmentId())
            json.put("ScenarioId", atAdInfo.getScenarioId())
            json.put("ScenarioRewardName", atAdInfo.getScenarioRewardName())
            json.put("ScenarioRewardNumber", atAdInfo.getScenarioRewardNumber())
            json.put("SubChannel", atAdInfo.getSubChannel())
            json.put("Channel", atAdInfo.getChannel())
            json.put("CustomRule", atAdInfo.getCustomRule())
            json.put("RewardUserCustomData", atAdInfo.rewardUserCustomData)
            json.put("TpBidId", atAdInfo.tpBidId)
            json.put("DismissType", atAdInfo.getDismissType())
        } catch (e: Exception) {

        }
        return json.toString()
    }

    /**
     * Serializes the SDK error's code, description and platform code and message to JSON; it is
     * used by every error report and by the reward and interstitial onError calls.
     */
    internal fun toponAdErrorInfoToString(adError: AdError): String {
        val json = JSONObject()
        // A failing put leaves the JSON with only the keys added so far, and the caught exception
        // is dropped.
        try { json.put("ErrorCode", adError.getCode())
            json.put("Message", adError.getDesc())
            json.put("PlatformCode", adError.getPlatformCode())
            json.put("PlatformMSG", adError.getPlatformMSG())
        } catch (e: Exception) {
        }
        return json.toString()
    }


}
