package com.raldador.cutepet.bean

import com.raldador.cutepet.utils.DeviceUtil

class ToCocosConfigBean {
    //自定义适配分享到微信微信接口分享还是QQ接口分享还是友盟的分享
    var shareApp: IntArray? = null

    fun setupShareApp() {
        val shareAppList = arrayListOf<Int>()
        if (DeviceUtil.isWXInstall()) {
            shareAppList.add(1)
            shareAppList.add(11)
        }
        if (DeviceUtil.isQQInstall()) {
            shareAppList.add(2)
            shareAppList.add(21)
        }
        // 5 is always added, so the array is never empty. With neither WeChat nor QQ installed it
        // holds only 5.
        shareAppList.add(5)
        shareApp = shareAppList.toIntArray()
    }
}
