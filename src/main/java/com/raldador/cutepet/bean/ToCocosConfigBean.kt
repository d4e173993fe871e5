package com.raldador.cutepet.bean

import com.raldador.cutepet.ui.share.ShareType
import com.raldador.cutepet.utils.DeviceUtil

class ToCocosConfigBean {
    //自定义适配分享到微信微信接口分享还是QQ接口分享还是友盟的分享
    var shareApp: IntArray? = null

    fun setupShareApp() {
        val shareAppList = arrayListOf<Int>()
        if (DeviceUtil.isWXInstall()) {
            shareAppList.add(ShareType.WX)
            shareAppList.add(ShareType.WX_CIRCLE)
        }
        if (DeviceUtil.isQQInstall()) {
            shareAppList.add(ShareType.QQ)
            shareAppList.add(ShareType.QQ_CIRCLE)
        }
        // COPY_URL is always added, so the array is never empty. With neither WeChat nor QQ
        // installed it holds only COPY_URL.
        shareAppList.add(ShareType.COPY_URL)
        shareApp = shareAppList.toIntArray()
    }
}
