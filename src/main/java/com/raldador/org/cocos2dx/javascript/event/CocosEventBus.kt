/*
 * A plain mutable message. @JvmField makes each field a public Java field, so Java senders set
 * fields directly. Every field except type stays null until a sender fills it.
 */
package com.raldador.org.cocos2dx.javascript.event

import com.raldador.cutepet.bean.LoginInfo
import com.raldador.cutepet.ui.share.ShareResult

/**
 * A message for the Cocos home screen; type picks what CocosHomeActivity.onEvent does with it.
 * The share result senders set only shareResult, so type starts as 4, the share result.
 */
class CocosEventBus {
    @JvmField
    var type: Int = 4

    @JvmField
    var userInfo: LoginInfo? = null

    @JvmField
    var dlgData: String? = null

    @JvmField
    var shareResult: ShareResult? = null
}
