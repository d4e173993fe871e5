/*
 * Carries a share outcome: result holds OK, ERROR or CANCEL, with an optional message.
 */
package com.raldador.cutepet.ui.share

class ShareResult(val result: Int, val msg: String? = null) {

    companion object {

        /**
         * 分享成功
         */
        const val OK = 0

        /**
         * 分享出现错误
         */
        const val ERROR = -1

        /**
         * 分享取消
         */
        const val CANCEL = 1
    }

}
