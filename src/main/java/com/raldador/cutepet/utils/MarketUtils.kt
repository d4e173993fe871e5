package com.raldador.cutepet.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils

object MarketUtils {
    /**
     * Prefix of the detail-page URI; the target package name is appended to it.
     */
    const val schemaUrl = "market://details?id="
    /**
     * Opens this app's own store page.
     */
    fun startMarket(mContext: Context): Boolean {
        val packageName = mContext.packageName
        return startMarket(mContext,packageName)
    }

    /**
     * 获取手机中已安装的应用商店
     */
    fun getInstalledMarketPackageList(context: Context?): ArrayList<String> {
        val packageList = ArrayList<String>()
        if (context == null) {
            return packageList
        }
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse(schemaUrl)
        val pm = context.packageManager
        val infos = pm.queryIntentActivities(intent, 0)
        if (infos.isEmpty()) {
            return packageList
        }
        // A package with several matching activities is added once per activity, since the list is
        // not de-duplicated.
        for (i in infos.indices) {
            var pkgName = ""
            try {
                pkgName = infos[i].activityInfo.packageName
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Entries whose package name could not be read are skipped.
            if (!TextUtils.isEmpty(pkgName)) {
                packageList.add(pkgName)
            }
        }
        return packageList
    }

    fun startMarket(mContext: Context, packageName: String): Boolean {
        try {
            //先获取到手机厂商进行判断
            val brandName = getDeviceBrand()
            // Returns false without trying any store when the brand is empty.
            if (TextUtils.isEmpty(brandName)) {
                LogUtil.d(str = "没有读取到手机厂商")
                return false
            }
            LogUtil.d(str = "brandName:${brandName}")
            //按厂商取应用商店包名，没有则用百度或应用宝替代
            val marketPackageName = getMarketPackageName(brandName) //第一步计算出来的应用商店包名

            LogUtil.d(str = "marketPackageName:${marketPackageName}")
            // With no mapped store, Baidu is tried first and then YYB; if neither is installed,
            // the call below still runs with the unchanged store name.
            if (TextUtils.isEmpty(marketPackageName)) {
                val baiduInstalled = isCheckBaiduOrYYB(mContext, "com.baidu.appsearch")
                if (baiduInstalled) {
                    //切换到百度
                    startMarket(mContext, packageName, "com.baidu.appsearch")
                    return true
                }
                val yybInstalled = isCheckBaiduOrYYB(mContext, "com.tencent.android.qqdownloader")
                if (yybInstalled) {
                    //切换到应用宝
                    startMarket(mContext, packageName, "com.tencent.android.qqdownloader")
                    return true
                }
            }
            startMarket(mContext, packageName, marketPackageName)
            // True only means startActivity returned without throwing, not that the store page was
            // shown.
            return true
        } catch (e: ActivityNotFoundException) {
            LogUtil.d(str = "要跳转的应用市场不存在")
        } catch (e: Exception) {
            LogUtil.d(str = "其他错误：${e.message}")
        }

        // Reached only after the first attempt threw. For example, an OPPO device first targets
        // com.oppo.market and, if that has no activity, retries com.heytap.market; HONOR retries
        // com.huawei.appmarket after com.hihonor.appmarket, and other brands end with false.
        try {
            if ("OPPO".equals(getDeviceBrand(), true) || "REALME".equals(
                    getDeviceBrand(),true) || "ONEPLUS".equals(getDeviceBrand(), true)) {
                startMarket(mContext, packageName, "com.heytap.market")
                return true
            }
            if ("HONOR".equals(getDeviceBrand(), true)) {
                startMarket(mContext, packageName, "com.huawei.appmarket")
                return true
            }
        } catch (e: ActivityNotFoundException) {
            LogUtil.d(str = "要跳转的应用市场不存在")
        } catch (e: Exception) {
            LogUtil.d(str = "其他错误：${e.message}")
        }
        return false
    }

    private fun startMarket(
        mContext: Context,
        packageName: String,
        marketPackageName: String
    ) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(schemaUrl + packageName))

        //设置应用商店的包名
        intent.setPackage(marketPackageName)
        // NEW_TASK is needed because the context passed in may not be an Activity, and starting an
        // activity from a non-Activity context requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        mContext.startActivity(intent)
    }

    /**
     * 获取手机厂商
     */
    private fun getDeviceBrand(): String {
        // Returned as-is; every comparison against it ignores case.
        return Build.BRAND
    }

    /**
     * 检查百度，应用宝是否已安装
     */
    private fun isCheckBaiduOrYYB(mContext: Context, packageName: String): Boolean {
        return isInstalled(packageName, mContext)
    }

    private fun isInstalled(packageName: String, context: Context): Boolean {
        var packageInfo: PackageInfo? = null
        // An empty name is rejected before asking the package manager.
        if ("" == packageName || packageName.isEmpty()) {
            return false
        }
        try {
            packageInfo = context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        // NameNotFoundException leaves packageInfo null, so an unknown package yields false.
        return if (packageInfo == null) false else true
    }

    fun mapAppStoreName(packageName: String?): String {
        // Three known store packages get display names; any other name is returned unchanged and
        // null becomes an empty string.
        return when (packageName) {
            "com.sec.android.app.samsungapps" -> "三星应用商店"
            "com.tencent.android.qqdownloader" -> "腾讯应用宝"
            "com.baidu.appsearch" -> "百度手机助手"
            else -> packageName ?: ""
        }
    }

    /**
     * 获取对应厂商的应用市场包名 添加需要跳转新的应用市场则在此处写入
     */
    private fun getMarketPackageName(brandName: String): String {
        // Exact, case-insensitive brand match; several brands share one store package, and an
        // unmatched brand yields an empty string, which makes the caller fall back to Baidu or
        // YYB.
        return if ("HUAWEI".equals(brandName, true)) {
            "com.huawei.appmarket"
        } else if ("OPPO".equals(brandName, true)) {
            "com.oppo.market"
        } else if ("REALME".equals(brandName, true)) {
            "com.oppo.market"
        } else if ("VIVO".equals(brandName, true)) {
            "com.bbk.appstore"
        } else if ("IQOO".equals(brandName, true)) {
            "com.bbk.appstore"
        } else if ("XIAOMI".equals(brandName, true)) {
            "com.xiaomi.market"
        } else if ("REDMI".equals(brandName, true)) {
            "com.xiaomi.market"
        } else if ("LENOVO".equals(brandName, true)) {
            "com.lenovo.leos.appstore"
        } else if ("360".equals(brandName, true)) {
            "com.qihoo.appstore"
        } else if ("MEIZU".equals(brandName, true)) {
            "com.meizu.mstore"
        } else if ("HONOR".equals(brandName, true)) {
            "com.hihonor.appmarket"
        } else if ("XIAOLAJIAO".equals(brandName, true)) {
            "com.zhuoyi.market"
        } else if ("ZTE".equals(brandName, true)) {
            "zte.com.market"
        } else if ("NUBIA".equals(brandName, true)) {
            "com.nubia.neostore"
        } else if ("ONEPLUS".equals(brandName, true)) {
            "com.oppo.market"
        } else if ("MEITU".equals(brandName, true)) {
            "com.android.mobile.appstore"
        } else if ("SONY".equals(brandName, true)) {
            "com.android.vending"
        } else if ("GOOGLE".equals(brandName, true)) {
            "com.android.vending"
        } else {
            ""
        }
    }
}
