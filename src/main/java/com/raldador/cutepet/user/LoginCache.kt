/*
 * Holds one LoginInfo in memory and mirrors it to Configs. init reads the stored JSON at start,
 * saveLogin, saveUser and saveSelf write it back, and logout removes it along with the token keys.
 * Every accessor is derived from loginInfo, so after logout they all return null or false. The
 * push-state setters change the object in place, and those changes live only in memory until
 * saveSelf runs.
 */
package com.raldador.cutepet.user

import com.google.gson.Gson
import com.raldador.cutepet.bean.LoginInfo
import com.raldador.cutepet.bean.User
import com.raldador.cutepet.ui.widget.helper.WidgetDataHelper
import com.raldador.cutepet.utils.Configs

/**
 * The signed-in session and its user, kept in Configs as the LoginInfo JSON. Logged in means a
 * token is held.
 */
object LoginCache {
    /**
     * Configs key for the Gson JSON of the whole LoginInfo.
     */
    private const val KEY_LOGIN_INFO = "loginInfo"

    /**
     * Set once a login or user-info request has succeeded in this process.
     */
    var currentIsLogin = false

    /**
     * Set once the push device token has been sent to the server for this session.
     */
    var currentIsUpdateDeviceToken = false

    /**
     * Without this JvmName the property getter would also be named getLoginInfo and clash with the
     * explicit function on the JVM. The token, userId and other properties below use the same
     * pattern.
     */
    @get:JvmName("loginInfo")
    var loginInfo: LoginInfo? = null
        /**
         * private set: only init, saveLogin and logout replace the session object.
         */
        private set

    fun getLoginInfo(): LoginInfo? = loginInfo

    val user: User?
        get() = loginInfo?.user

    @get:JvmName("token")
    val token: String?
        get() = getToken()

    fun getToken(): String? = loginInfo?.token

    @get:JvmName("userId")
    val userId: String?
        get() = getUserId()

    /**
     * The numeric id is turned into text. The result is null when signed out or when the user has
     * no id.
     */
    fun getUserId(): String? = user?.id?.toString()

    @get:JvmName("nickName")
    val nickName: String?
        get() = getNickName()

    fun getNickName(): String? = user?.nickName

    @get:JvmName("headUrl")
    val headUrl: String?
        get() = getHeadUrl()

    /**
     * A null or blank head becomes null through getImgUrl, so image loaders show their default
     * picture.
     */
    fun getHeadUrl(): String? = Configs.getImgUrl(user?.headBig)

    /**
     * The code friends add this user by.
     */
    @get:JvmName("friendCode")
    val friendCode: String?
        get() = getFriendCode()

    fun getFriendCode(): String? = user?.randomId

    /**
     * The sex as shown: "男" for 1, "女" for 0, null when unknown.
     */
    val sex: String?
        get() = when (user?.sex) {
            1 -> "男"
            0 -> "女"
            else -> null
        }

    /**
     * Loads the session kept by an earlier run.
     */
    fun init() {
        // A missing key gives a null string, and Gson returns null for it. Bad JSON is caught.
        // Both cases leave the process signed out.
        loginInfo = try {
            Gson().fromJson(Configs.getInstance().decodeString(KEY_LOGIN_INFO), LoginInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * An empty token also counts as signed out.
     */
    fun isLogin(): Boolean = !getToken().isNullOrEmpty()

    /**
     * A visitor session is one signed in with loginType 0 (no WeChat or QQ account).
     */
    fun isVisitorLogin(): Boolean = Configs.getInstance().decodeInt("loginType", 0) == 0

    fun isBindWx(): Boolean = loginInfo?.isBindWX() == true

    fun isBindQQ(): Boolean = loginInfo?.isBindQQ() == true

    fun getWXName(): String? = loginInfo?.wxBind

    fun getQQName(): String? = loginInfo?.qqBind

    fun getFriendPushState(): Boolean = loginInfo?.friendIsOn == true

    fun setFriendPushState(isOn: Boolean) {
        // Changes memory only; call saveSelf to keep it. With no session, the call does nothing.
        loginInfo?.friendIsOn = isOn
    }

    fun getJoinPushState(): Boolean = loginInfo?.joinIsOn == true

    fun setJoinPushState(isOn: Boolean) {
        loginInfo?.joinIsOn = isOn
    }

    fun getStatusPushState(): Boolean = loginInfo?.statusIsOn == true

    fun setStatusPushState(isOn: Boolean) {
        loginInfo?.statusIsOn = isOn
    }

    fun getCarePushState(): Boolean = loginInfo?.careIsOn == true

    fun setCarePushState(isOn: Boolean) {
        loginInfo?.careIsOn = isOn
    }

    fun getSettingsId(): String? = loginInfo?.settingsId

    /**
     * Keeps a new session from the server (null is ignored), with the ids and tokens the request
     * headers read, then takes the server's widget data into the widget cache, first filling empty
     * pet-home slots with the user's house.
     */
    fun saveLogin(info: LoginInfo?) {
        info ?: return
        // Runs on info before it is stored, so whatever it changes in info is part of the JSON
        // that saveSelf writes.
        WidgetDataHelper.setupDataWhenNull(info)
        loginInfo = info
        saveSelf()
        Configs.getInstance().encode("accessToken", info.accessToken)
        Configs.getInstance().encode("refreshToken", info.refreshToken)
        // -1 stands for a user without an id.
        Configs.getInstance().encode("userId", info.user?.id ?: -1)
        // A null or empty list leaves the widget cache untouched.
        info.componentsInfo?.takeIf { it.isNotEmpty() }?.let {
            WidgetDataHelper.syncFromServer(it)
        }
    }

    /**
     * Replaces the session's user with an updated one from the server; null is ignored.
     */
    fun saveUser(user: User?) {
        user ?: return
        // With no session, the new user is not kept anywhere.
        loginInfo?.user = user
        saveSelf()
    }

    /**
     * Stores the session as it now is, after a change made on it in place.
     */
    fun saveSelf() {
        // With no session, the value encoded is null.
        Configs.getInstance().encode(KEY_LOGIN_INFO, loginInfo?.let { Gson().toJson(it) })
    }

    /**
     * Forgets the session here (no server call) and empties the widget cache; the next sign-in is
     * a visitor one unless the user picks WeChat or QQ.
     */
    fun logout() {
        // loginType is removed too, so isVisitorLogin reads the default 0 afterwards.
        loginInfo = null
        currentIsLogin = false
        currentIsUpdateDeviceToken = false
        Configs.getInstance().remove(KEY_LOGIN_INFO)
        Configs.getInstance().remove("accessToken")
        Configs.getInstance().remove("refreshToken")
        Configs.getInstance().remove("userId")
        Configs.getInstance().remove("loginType")
        WidgetDataHelper.clear()
    }

    /**
     * The user, token and isNew of the session as JSON for the game; "" when signed out.
     */
    fun getUserInfoJson(): String {
        val info = loginInfo ?: return ""
        // Only user, token and isNew are copied into a new LoginInfo. Its other fields keep
        // whatever LoginInfo() starts with.
        val userInfo = LoginInfo()
        userInfo.user = info.user
        userInfo.token = info.token
        userInfo.isNew = info.isNew
        return Gson().toJson(userInfo)
    }
}
