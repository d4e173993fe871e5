/*
 * Drives payments the way the game asks for them, through CocosHomeActivity.doPay, and checks the
 * single onPayResult script sent back to the game along with the orders the test server records.
 * Type "3" takes the Alipay path and type "1" the WeChat path. setUp gives each test a fresh,
 * logged-out, consented process with a home screen, and waits until sentTheKeptSession holds
 * before any order goes out. newOrder waits for the server's order list to grow past a count taken
 * before paying, and returns the newest id.
 */
package com.raldador.cutepet.pay

import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.raldador.cutepet.ApiTestServer
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.sentTheKeptSession
import com.raldador.cutepet.sentToGame
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.waitUntil
import com.raldador.cutepet.wxapi.WXPayEntryActivity
import com.raldador.cutepet.wxapi.installWeChat
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PayManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server get() = ApiTestServer.server

    @Before
    fun setUp() {
        newProcess()
        LoginCache.logout()
        PrivacyUtil.saveCacheAgree()
        Robolectric.buildActivity(CocosHomeActivity::class.java).setup()
        CocosHomeActivity.cocosEngineOk()
        waitUntil { sentTheKeptSession() }
    }

    /**
     * before must be counted ahead of doPay, or an order placed earlier could be returned.
     */
    private fun newOrder(before: Int): String {
        waitUntil { server.orderIds().size > before }
        return server.orderIds().last()
    }

    @Test
    fun alipayAnsweredUnpaidLeavesTheOrderUnpaid() {
        val before = server.orderIds().size
        // With no PayTask result set, the payment is answered as failed and the order stays
        // unpaid.
        CocosHomeActivity.doPay("""{"type":"3","goodsId":"coin_60"}""")
        waitUntil { sentToGame("onPayResult").isNotEmpty() }
        assertEquals(listOf("""NativeCallBack.onPayResult('{"type":2,"msg":"支付失败"}')"""), sentToGame("onPayResult"))
        val query = """{"id":"${newOrder(before)}","type":1}""".toRequestBody("application/json".toMediaType())
        // Queried with type 1 by the new id, the order is not reported paid.
        assertFalse(runBlocking { HttpMethods.getInstance().api.queryOrder(query) }.isOk)
    }

    @Test
    fun alipayMarkedPaidIsReportedPaidAfterTheQuery() {
        val before = server.orderIds().size
        // The next PayTask answers 9000 with an empty result. The game is told it paid only after
        // the order query, which markPaid below lets succeed.
        PayTask.setNextResultForTest("9000", "{}")
        CocosHomeActivity.doPay("""{"type":"3","goodsId":"coin_60"}""")
        assertTrue(server.markPaid(newOrder(before)))
        waitUntil {
            // Advancing the main looper 100 ms each round lets posted or delayed steps of the
            // query run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            sentToGame("onPayResult").isNotEmpty()
        }
        assertEquals(listOf("""NativeCallBack.onPayResult('{"type":0,"msg":""}')"""), sentToGame("onPayResult"))
    }

    @Test
    fun weChatWithoutTheAppStopsBeforeTheOrder() {
        val before = server.orderIds().size
        CocosHomeActivity.doPay("""{"type":"1","goodsId":"coin_60"}""")
        waitUntil { sentToGame("onPayResult").isNotEmpty() }
        assertEquals(listOf("""NativeCallBack.onPayResult('{"type":2,"msg":"未安装微信"}')"""), sentToGame("onPayResult"))
        // No order was placed, because the check for WeChat comes first.
        assertEquals(before, server.orderIds().size)
    }

    @Test
    fun weChatPaidByItsPayRespIsStillCheckedWithTheServer() {
        installWeChat()
        val before = server.orderIds().size
        CocosHomeActivity.doPay("""{"type":"1","goodsId":"coin_60"}""")
        var sent: Intent? = null
        waitUntil {
            // nextStartedActivity consumes each intent, so the last one seen is kept across rounds
            // until WeChat's appears.
            sent = shadowOf(app).nextStartedActivity ?: sent
            sent?.component?.packageName == "com.tencent.mm"
        }
        val req = PayReq().apply { fromBundle(sent!!.extras) }
        // The prepay id is "wx" followed by the new order's id.
        assertEquals("wx" + newOrder(before), req.prepayId)

        // WeChat answers through the SDK's own channel, from its own package
        val weChat = object : ContextWrapper(app) {
            override fun getPackageName() = "com.tencent.mm"
        }
        val resp = PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK; prepayId = req.prepayId }
        MMessageActV2.send(weChat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            content = "weixin://pay"
            bundle = Bundle().also { resp.toBundle(it) }
                .apply { putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG) }
        })
        // The reply queues an intent for WXPayEntryActivity, which finishes right after handling
        // it.
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(entry.isFinishing)
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            sentToGame("onPayResult").isNotEmpty()
        }
        // ERR_OK from WeChat isn't taken as paid: the server is asked, this order was never marked
        // paid, and so the game gets a failure.
        assertEquals(listOf("""NativeCallBack.onPayResult('{"type":2,"msg":"订单查询失败"}')"""), sentToGame("onPayResult"))
    }
}
