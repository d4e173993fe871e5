/*
 * Answers device questions from the platform: brand checks lowercase Build.BRAND and look for a
 * substring, while the install checks scan the installed package list through the application
 * object's package manager.
 */
package com.raldador.cutepet.utils

import android.os.Build
import com.raldador.cutepet.base.MyApplication
import java.util.Locale

object DeviceUtil {
    /**
     * Matching is by substring, so any brand string that contains the word counts, whatever its
     * case.
     */
    fun isIqoo(): Boolean {
        return Build.BRAND.lowercase(Locale.getDefault()).contains("iqoo")
    }

    fun isVivo(): Boolean {
        return Build.BRAND.lowercase(Locale.getDefault()).contains("vivo")
    }

    fun isRedmi(): Boolean {
        return Build.BRAND.lowercase(Locale.getDefault()).contains("redmi")
    }

    fun isXiaomi(): Boolean {
        return Build.BRAND.lowercase(Locale.getDefault()).contains("xiaomi")
    }

    fun isRealme(): Boolean {
        return Build.BRAND.lowercase(Locale.getDefault()).contains("realme")
    }

    fun isOppo(): Boolean {
        return Build.BRAND.lowercase(Locale.getDefault()).contains("oppo")
    }

    fun isHonor(): Boolean {
        return Build.BRAND.lowercase(Locale.getDefault()).contains("honor")
    }

    fun isHuaWei(): Boolean {
        return Build.BRAND.lowercase(Locale.getDefault()).contains("huawei")
    }

    fun isWXInstall(): Boolean {
        // The double-bang throws NullPointerException while MyApplication.app is still null, so
        // call this only after that field is set.
        val manager = MyApplication.app!!.packageManager
        val pinfo = manager.getInstalledPackages(0)
        return pinfo.any {
            it.packageName.equals("com.tencent.mm", true)
        }
    }

    /**
     * True when either listed package name is present, compared ignoring case.
     */
    fun isQQInstall(): Boolean {
        val manager = MyApplication.app!!.packageManager
        val pinfo = manager.getInstalledPackages(0)
        return pinfo.any {
            val installQQLite = it.packageName.equals("com.tencent.qqlite", true)
            val installQQ = it.packageName.equals("com.tencent.mobileqq", true)
            installQQLite || installQQ
        }
    }
}
