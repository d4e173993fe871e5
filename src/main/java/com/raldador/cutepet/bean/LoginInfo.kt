/*
 * Holds the fields of a login result. Every field is nullable and defaults to null. The two
 * helpers report whether wxBind and qqBind hold a value.
 */
package com.raldador.cutepet.bean

/*
    @description 登录信息类
*/
data class LoginInfo(
    // 组件信息
    var componentsInfo: String? = null,
    // 是否新用户
    var isNew: Boolean? = null,
    var token: String? = null,
    // 用户信息，可能为空
    var user: User? = null,
    var wxBind: String? = null,
    var qqBind: String? = null,
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var loginType: String? = null,
    var friendIsOn: Boolean? = null,
    var joinIsOn: Boolean? = null,
    var statusIsOn: Boolean? = null,
    var careIsOn: Boolean? = null,
    var settingsId: String? = null
) {
    fun isBindWX(): Boolean {
        // Both null and empty count as not bound; any other string counts as bound.
        return !wxBind.isNullOrEmpty();
    }
    fun isBindQQ(): Boolean {
        return !qqBind.isNullOrEmpty();
    }
}
