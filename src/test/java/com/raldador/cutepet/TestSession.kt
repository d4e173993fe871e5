/*
 * Shared test helpers. newProcess resets process-wide state before each test. The others run the
 * app's own config fetch and visitor sign-in and block in waitUntil until each callback has run.
 */
package com.raldador.cutepet

import android.app.Activity
import com.raldador.cutepet.net.adbehavior.JsonObjectLog
import com.raldador.cutepet.ui.login.LoginHelper
import com.raldador.cutepet.umeng.UMengHelper
import com.raldador.cutepet.user.LoginCache
import com.umeng.analytics.MobclickAgent
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.greenrobot.eventbus.EventBus
import org.robolectric.util.ReflectionHelpers

/**
 * What a new process starts with, for each test: the API stand-in is up, nothing has been sent to
 * the game or to analytics yet, screens that earlier tests left open no longer hear the app's
 * events (the default EventBus is static across the tests of a run), and the ad log's device fields
 * are read again from this test's app.
 */
fun newProcess() {
    // Reading the lazy property starts the server before any app client is built.
    ApiTestServer.server
    Cocos2dxJavascriptJavaBridge.SCRIPTS.clear()
    MobclickAgent.EVENTS.clear()
    // With defaultInstance null, EventBus.getDefault() builds a fresh bus, leaving old subscribers
    // attached to the discarded one.
    ReflectionHelpers.setStaticField(EventBus::class.java, "defaultInstance", null)
    // Drops the ad log's singleton so the next use builds it again from this test's app.
    ReflectionHelpers.setStaticField(JsonObjectLog::class.java, "jsonObjectLog", null)
}

/** What native has sent to the game's function [fn] so far (NativeCallBack.fn(...)), in order. */
fun sentToGame(fn: String): List<String> = synchronized(Cocos2dxJavascriptJavaBridge.SCRIPTS) {
    // Matching up to "(" stops a short name from catching longer ones, so fn "update" doesn't
    // match "updateUserInfo".
    Cocos2dxJavascriptJavaBridge.SCRIPTS.filter { it.startsWith("NativeCallBack.$fn(") }
}

/**
 * Whether the game has been sent the network header of the session kept now (it carries the kept
 * token), as a sign-in or refresh ends; a header left over from an earlier test carries another.
 */
fun sentTheKeptSession(): Boolean {
    // With no token kept, nothing can match, so the answer is false.
    val token = LoginCache.getToken() ?: return false
    return sentToGame("updateNetworkHeader").any { it.contains(token) }
}

/**
 * Fetches the config as the app does, so the store holds the stand-in's rules; a config answer
 * left over from the test before would write over a value put straight into the store.
 */
fun fetchConfig(activity: Activity) {
    var fetched = false
    // Only the success callback sets fetched, so a failed fetch ends in a waitUntil timeout.
    LoginHelper.requestConfig(activity, { fetched = true })
    waitUntil { fetched }
}

/** Signs a visitor in the app's own way (the device id, then user/login/v2) and waits for it. */
fun signInVisitor() {
    var signedIn = false
    // The login starts only once the device id is ready. Its failure callback is ignored, so a
    // failed login shows up as a timeout.
    UMengHelper.initUMID { LoginHelper.startLogin({ signedIn = true }, { _, _ -> }) }
    waitUntil { signedIn }
}
