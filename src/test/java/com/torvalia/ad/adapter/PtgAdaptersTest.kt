package com.torvalia.ad.adapter

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import com.anythink.banner.unitgroup.api.CustomBannerEventListener
import com.anythink.core.api.ATBaseAdAdapter
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.ATSDK
import com.anythink.core.api.ATCustomLoadListener
import com.anythink.core.api.BaseAd
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.unitgroup.api.CustomNativeEventListener
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener
import com.torvalia.adsdk.lib.PtgAdSdk
import com.torvalia.adsdk.lib.core.model.AdErrorImpl
import com.torvalia.adsdk.lib.interf.PtgAd
import com.torvalia.adsdk.lib.model.AdBidLossReason
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The PTG adapters as the mediation SDK drives them: load by class name, show, bid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PtgAdaptersTest {
    private val extra: Map<String, Any> = mapOf("app_id" to "a1", "app_key" to "k1", "app_name" to "pet", "slot_id" to "s1")
    private val names = listOf("PtgSplashAdapter", "PtgRewardVideoAdapter", "PtgInterstitialAdapter", "PtgBannerAdapter", "PtgNativeAdapter")
    private val calls = Calls()
    private lateinit var activity: Activity
    private lateinit var container: FrameLayout

    @Before
    fun setUp() {
        PtgAdSdk.nextLoadError = null
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        container = FrameLayout(activity)
        activity.setContentView(container)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : ATBaseAdAdapter> byName(name: String) =
        Class.forName("com.torvalia.ad.adapter.$name").getDeclaredConstructor().newInstance() as T

    private fun <T : ATBaseAdAdapter> load(adapter: T, serverExtra: Map<String, Any> = extra): T {
        adapter.internalLoad(activity, serverExtra, emptyMap(), calls)
        idle()
        return adapter
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun splashLoadsShowsAndDismisses() {
        val adapter = load(byName<PtgSplashAdapter>("PtgSplashAdapter"))
        assertEquals(listOf("onAdCacheLoaded", "onAdDataLoaded"), calls.events)
        adapter.internalShow(activity, container, calls)
        idle()
        assertTrue(calls.events.containsAll(listOf("onSplashAdShow", "onSplashAdDismiss")))
    }

    @Test
    fun rewardVideoShowsRewardsAndCloses() {
        val adapter = load(byName<PtgRewardVideoAdapter>("PtgRewardVideoAdapter"))
        adapter.internalShow(activity, calls)
        idle()
        assertEquals(listOf("onAdCacheLoaded", "onRewardedVideoAdPlayStart", "onRewardedVideoAdPlayEnd", "onReward",
                "onRewardedVideoAdClosed"), calls.events)
    }

    @Test
    fun interstitialShowsAndCloses() {
        val adapter = load(byName<PtgInterstitialAdapter>("PtgInterstitialAdapter"))
        adapter.internalShow(activity, calls)
        idle()
        assertEquals(listOf("onAdCacheLoaded", "onInterstitialAdShow", "onInterstitialAdClose"), calls.events)
    }

    @Test
    fun bannerViewShowsAndTakesClicks() {
        val adapter = byName<PtgBannerAdapter>("PtgBannerAdapter")
        adapter.internalSetEventListener(calls)
        load(adapter)
        container.addView(adapter.bannerView)
        idle()
        (adapter.bannerView as ViewGroup).getChildAt(0).performClick()
        assertEquals(listOf("onAdCacheLoaded", "onBannerAdShow", "onBannerAdClicked"), calls.events)
    }

    @Test
    fun nativeAdIsHandedOverAndReportsImpressionAndClick() {
        load(byName<PtgNativeAdapter>("PtgNativeAdapter"))
        val ad = calls.ads.single() as PtgNativeAd
        ad.internalSetEventListener(calls)
        val media = ad.getAdMediaView() as ViewGroup
        container.addView(media)
        ad.prepare(container, ATNativePrepareInfo())
        idle()
        media.getChildAt(0).performClick()
        assertEquals(listOf("onAdCacheLoaded", "onAdImpressed", "onAdClicked"), calls.events)
    }

    @Test
    fun failedLoadAndBidReachTheMediation() {
        for (name in names) {
            calls.events.clear()
            PtgAdSdk.nextLoadError = AdErrorImpl(40001, "no fill", null)
            load(byName<ATBaseAdAdapter>(name))
            PtgAdSdk.nextLoadError = AdErrorImpl(40001, "no fill", null)
            byName<ATBaseAdAdapter>(name).internalStartBiddingRequest(activity, extra, emptyMap(), calls, calls)
            idle()
            assertEquals(name, listOf("onAdLoadError:40001:no fill", "onAdLoadError:40001:no fill", "bid failed: no fill"), calls.events)
        }
    }

    @Test
    fun wonBidIsLoadedFromTheBidCache() {
        for (name in names) {
            byName<ATBaseAdAdapter>(name).internalStartBiddingRequest(activity, extra, emptyMap(), null, calls)
            idle()
            val bid = calls.bids.last()
            assertTrue(name, bid.isSuccess && bid.biddingNotice is PtgATBiddingNotice)
            calls.events.clear()
            load(byName<ATBaseAdAdapter>(name), extra + ("payload" to bid.token))
            assertEquals(name, "onAdCacheLoaded", calls.events.first())
        }
    }

    @Test
    fun bidWinAndLossReachTheAdOnce() {
        val ad = NoticedAd()
        val won = PtgATBiddingNotice(ad)
        won.notifyBidWin(1.5, 1.2, emptyMap())
        won.notifyBidLoss("2", 3.0, emptyMap())
        assertEquals(listOf(150.0, 120.0), ad.win)
        assertNull(ad.loss)
        ATSDK.setNetworkLogDebug(true)
        PtgATBiddingNotice(ad).notifyBidLoss("102", 2.0, mapOf("adn_id" to 1))
        assertTrue(ad.loss != null)
        val logged = ShadowLog.getLogsForTag("PtgATBiddingNotice").map { it.msg }
        assertTrue(logged.containsAll(listOf("winPrice:2.0 finalWinPrice:200.0", "finalWinAdnId:901 finalLossCode:1002")))
    }

    private class NoticedAd : PtgAd {
        var win: List<Double>? = null
        var loss: AdBidLossReason? = null
        override fun getAdId() = "ad1"
        override fun getEcpm() = 150
        override fun notifyBidWin(winPrice: Double, secondPrice: Double) { win = listOf(winPrice, secondPrice) }
        override fun notifyBidLoss(reason: AdBidLossReason) { loss = reason }
    }

    /** What the mediation SDK hears from an adapter. */
    private class Calls : ATCustomLoadListener, ATBiddingListener, CustomSplashEventListener, CustomRewardedVideoEventListener,
            CustomInterstitialEventListener, CustomBannerEventListener, CustomNativeEventListener {
        val events = mutableListOf<String>()
        val ads = mutableListOf<BaseAd>()
        val bids = mutableListOf<ATBiddingResult>()
        override fun onAdDataLoaded() { events += "onAdDataLoaded" }
        override fun onAdCacheLoaded(vararg baseAds: BaseAd) { events += "onAdCacheLoaded"; ads += baseAds }
        override fun onAdLoadError(errorCode: String, errorMsg: String) { events += "onAdLoadError:$errorCode:$errorMsg" }
        override fun onC2SBidResult(biddingResult: ATBiddingResult) {
            bids += biddingResult
            if (!biddingResult.isSuccess) events += "bid failed: ${biddingResult.errorMsg}"
        }
        override fun onC2SBiddingResultWithCache(biddingResult: ATBiddingResult, baseAd: BaseAd?) = onC2SBidResult(biddingResult)
        override fun onSplashAdShow() { events += "onSplashAdShow" }
        override fun onSplashAdClicked() { events += "onSplashAdClicked" }
        override fun onSplashAdDismiss() { events += "onSplashAdDismiss" }
        override fun onRewardedVideoAdPlayStart() { events += "onRewardedVideoAdPlayStart" }
        override fun onRewardedVideoAdPlayEnd() { events += "onRewardedVideoAdPlayEnd" }
        override fun onRewardedVideoAdPlayFailed(errorCode: String, errorMsg: String) { events += "onRewardedVideoAdPlayFailed" }
        override fun onRewardedVideoAdClosed() { events += "onRewardedVideoAdClosed" }
        override fun onRewardedVideoAdPlayClicked() { events += "onRewardedVideoAdPlayClicked" }
        override fun onReward() { events += "onReward" }
        override fun onInterstitialAdShow() { events += "onInterstitialAdShow" }
        override fun onInterstitialAdClicked() { events += "onInterstitialAdClicked" }
        override fun onInterstitialAdClose() { events += "onInterstitialAdClose" }
        override fun onBannerAdShow() { events += "onBannerAdShow" }
        override fun onBannerAdClicked() { events += "onBannerAdClicked" }
        override fun onBannerAdClose() { events += "onBannerAdClose" }
        override fun onAdImpressed() { events += "onAdImpressed" }
        override fun onAdClicked() { events += "onAdClicked" }
        override fun onAdDislikeButtonClicked() { events += "onAdDislikeButtonClicked" }
    }
}
