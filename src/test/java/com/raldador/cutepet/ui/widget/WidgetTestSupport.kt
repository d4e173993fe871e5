/*
 * Shared helpers for the widget tests. LauncherAppWidgetManager makes every context's
 * AppWidgetManager forward to the application's, so widgets created, pinned or updated from
 * activities, services or providers all land in one registry that tests can query. The remaining
 * functions build JSON request bodies and call the app's own API client to create visitor
 * accounts, store one as the session, and make friends. newFriend must run after signIn, because
 * the invite is sent with the session signIn saved.
 */
package com.raldador.cutepet.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Bundle
import android.widget.RemoteViews
import com.raldador.cutepet.bean.LoginInfo
import com.raldador.cutepet.bean.User
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.user.LoginCache
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAppWidgetManager
import java.util.UUID

/**
 * Robolectric's AppWidgetManager as the one launcher of the device: each context's manager hands
 * its calls to the application's, and an update sent by provider reaches each of its widgets.
 */
@Implements(AppWidgetManager::class)
class LauncherAppWidgetManager : ShadowAppWidgetManager() {
    private val launcher: LauncherAppWidgetManager
        get() = Shadow.extract(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))

    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) {
        // An update addressed by provider is expanded to all ids currently bound to that provider
        // and applied through the launcher. With no widgets placed the id array is empty and
        // nothing is drawn.
        launcher.updateAppWidget(launcher.getAppWidgetIds(provider), views)
    }

    @Implementation
    override fun updateAppWidget(appWidgetId: Int, views: RemoteViews) {
        // Only the application's own shadow does the work. Every other instance forwards to it,
        // and the forward ends there because the identity check holds for the launcher.
        if (launcher === this) super.updateAppWidget(appWidgetId, views) else launcher.updateAppWidget(appWidgetId, views)
    }

    @Implementation
    override fun getAppWidgetIds(provider: ComponentName): IntArray =
        if (launcher === this) super.getAppWidgetIds(provider) else launcher.getAppWidgetIds(provider)

    @Implementation
    override fun requestPinAppWidget(provider: ComponentName, extras: Bundle?, callback: PendingIntent?): Boolean =
        if (launcher === this) super.requestPinAppWidget(provider, extras, callback)
        else launcher.requestPinAppWidget(provider, extras, callback)
}

/**
 * Serialises the pairs as one JSON object. toMap keeps the last value for a repeated key, so
 * jsonBody("a" to 1, "a" to 2) sends {"a":2}.
 */
fun jsonBody(vararg pairs: Pair<String, Any?>): RequestBody =
    JSONObject(pairs.toMap()).toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

/** A new visitor account on the API stand-in. */
fun visitor(): LoginInfo = runBlocking {
    // A random visitorCode makes every call create a new account, so tests never share a user.
    HttpMethods.getInstance().api.loginV2(jsonBody("loginType" to 0, "visitorCode" to UUID.randomUUID().toString())).info
}

/** Signs in as a new visitor the way the app keeps a session. */
fun signIn(): LoginInfo = visitor().also { LoginCache.saveLogin(it) }

/** A new visitor who becomes the signed-in user's friend, with the user let into the friend's house. */
fun newFriend(): User {
    val friend = visitor().user!!
    runBlocking {
        // The invite is sent as the currently saved session, with the friend's randomId, and its
        // response is discarded.
        HttpMethods.getInstance().api.inviteCreate(jsonBody("randomId" to friend.randomId, "invitationType" to 2))
    }
    return friend
}
