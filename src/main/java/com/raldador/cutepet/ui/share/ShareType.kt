/*
 * Integer codes for share targets, with lookups that turn a code into an Umeng SHARE_MEDIA value
 * or a display name.
 */
package com.raldador.cutepet.ui.share

import com.umeng.socialize.bean.SHARE_MEDIA

import kotlin.jvm.JvmStatic

class ShareType {

    companion object {

        /** 微信好友  */
        const val WX = 1

        /** 微信朋友圈  */
        const val WX_CIRCLE = 11

        /** QQ好友  */
        const val QQ = 2

        /** QQ空间  */
        const val QQ_CIRCLE = 21

        /** 复制链接  */
        const val COPY_URL = 5

        @JvmStatic
        fun convertUmeng(type: Int): SHARE_MEDIA {
            // Any unknown code, COPY_URL included, falls back to WEIXIN.
            return when (type) {
                WX -> SHARE_MEDIA.WEIXIN
                WX_CIRCLE -> SHARE_MEDIA.WEIXIN_CIRCLE
                QQ -> SHARE_MEDIA.QQ
                QQ_CIRCLE -> SHARE_MEDIA.QZONE
                else -> SHARE_MEDIA.WEIXIN
            }
        }

        fun convertMsg(type: Int): String {
            // Both codes for one app map to the same name; unknown codes give an empty string.
            return when (type) {
                WX -> "微信"
                WX_CIRCLE -> "微信"
                QQ -> "QQ"
                QQ_CIRCLE -> "QQ"
                else -> ""
            }
        }

    }

}
