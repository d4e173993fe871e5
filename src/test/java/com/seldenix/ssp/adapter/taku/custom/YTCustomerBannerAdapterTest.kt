package com.seldenix.ssp.adapter.taku.custom

import android.app.Activity
import android.widget.FrameLayout
import com.anythink.banner.unitgroup.api.CustomBannerEventListener
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.ATCustomLoadListener
import com.anythink.core.api.ATSDK
import com.anythink.core.api.BaseAd
import com.raldador.cutepet.waitUntil
import com.seldenix.ssp.ad.api.SAAllianceAdSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The YouTui banner adapter as the mediation SDK drives it: load by class name, show, bid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class YTCustomerBannerAdapterTest {
    private val extra: Map<String, Any> = mapOf("app_id" to "a1", "slot_id" to "s1", "width" to "320")
    private val events = mutableListOf<String>()
    private val calls = object : ATCustomLoadListener, ATBiddingListener, CustomBannerEventListener {
        override fun onAdDataLoaded() { events += "onAdDataLoaded" }
        override fun onAdCacheLoaded(vararg baseAds: BaseAd) { events += "onAdCacheLoaded" }
        override fun onAdLoadError(errorCode: String, errorMsg: String) { events += "onAdLoadError:$errorCode:$errorMsg" }
        override fun onC2SBidResult(biddingResult: ATBiddingResult) = onC2SBiddingResultWithCache(biddingResult, null)
        override fun onC2SBiddingResultWithCache(biddingResult: ATBiddingResult, baseAd: BaseAd?) {
            events += if (biddingResult.isSuccess) "bid ${biddingResult.price}" else "bid failed: ${biddingResult.errorMsg}"
        }
        override fun onBannerAdShow() { events += "onBannerAdShow" }
        override fun onBannerAdClicked() { events += "onBannerAdClicked" }
        override fun onBannerAdClose() { events += "onBannerAdClose" }
    }
    private lateinit var activity: Activity
    private lateinit var adapter: YTCustomerBannerAdapter

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        adapter = Class.forName("com.seldenix.ssp.adapter.taku.custom.YTCustomerBannerAdapter")
            .getDeclaredConstructor().newInstance() as YTCustomerBannerAdapter
        adapter.internalSetEventListener(calls)
    }

    @Test
    fun bannerLoadsShowsAndTakesClicks() {
        adapter.internalLoad(activity, extra, null, calls)
        waitUntil { events.isNotEmpty() }
        val container = FrameLayout(activity)
        activity.setContentView(container)
        container.addView(adapter.bannerView)
        adapter.bannerView.performClick()
        assertEquals(listOf("onAdCacheLoaded", "onBannerAdShow", "onBannerAdClicked"), events)
    }

    @Test
    fun failedLoadReachesOnAdLoadError() {
        SAAllianceAdSdk.failNextLoad(40001, "no fill")
        adapter.internalLoad(activity, extra, null, calls)
        waitUntil { events.isNotEmpty() }
        assertEquals(listOf("onAdLoadError:40001:no fill"), events)
    }

    @Test
    fun bidWithoutAPriceIsOnlyAFailure() {
        adapter.internalStartBiddingRequest(activity, extra, null, calls, calls)
        waitUntil { events.isNotEmpty() }
        assertEquals(listOf("bid failed: bid ecpm error!"), events)
    }

    @Test
    fun firstOfWinAndLossReleasesTheAd() {
        ATSDK.setNetworkLogDebug(true)
        try {
            val notice = YtCustomerBiddingNotice(SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity))
            notice.notifyBidWin(1.5, 1.2, emptyMap())
            notice.notifyBidLoss("2", 3.0, emptyMap())
            val logs = ShadowLog.getLogsForTag("YtCustomerBiddingNotice").map { it.msg }
            assertTrue(logs[0], logs[0].startsWith("notifyBidWin") && !logs[0].endsWith("ad: null"))
            assertTrue(logs[1], logs[1].startsWith("notifyBidLoss") && logs[1].endsWith("ad: null"))
        } finally {
            ATSDK.setNetworkLogDebug(false)
        }
    }
}
