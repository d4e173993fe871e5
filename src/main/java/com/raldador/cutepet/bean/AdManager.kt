/*
 * Holds ad settings that travel through a Parcel, and uses the version name and channel stored in
 * Configs to decide whether ads show and how long splash screens wait. The fields are written and
 * read in the same fixed order.
 */
package com.raldador.cutepet.bean

import android.os.Parcel
import android.os.Parcelable
import com.raldador.cutepet.utils.Configs

data class AdManager(
        var versions: ArrayList<String>? = null,
        var channels: ArrayList<String>? = null,
        var isAppHotNew: Boolean? = false,
        var isAppHotInterval: Int?,
        var coldWaitSeconds: Int?,
        var splashWaitShowSeconds: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.readInt() == 1,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(versions)
        parcel.writeStringList(channels)
        // Null and false are both written as 0, so either one reads back as false.
        parcel.writeInt(if (isAppHotNew == true) 1 else 0)
        // Null numbers become -1 on the parcel and come back as -1, not null; the getters below
        // treat -1 the same as null.
        parcel.writeInt(isAppHotInterval ?: -1)
        parcel.writeInt(coldWaitSeconds ?: -1)
        parcel.writeInt(splashWaitShowSeconds ?: -1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdManager> {
        override fun createFromParcel(parcel: Parcel): AdManager {
            return AdManager(parcel)
        }

        override fun newArray(size: Int): Array<AdManager?> {
            return arrayOfNulls(size)
        }
    }

    /*
     * 当前期的渠道和版本是否显示广告
     * */
    fun isShowAd(): Boolean {
        val version = Configs.instance.decodeString("versionName")
        val channel = Configs.instance.decodeString("channel")
        versions.apply {
            // Because apply is inline, this return leaves isShowAd itself, so an empty or missing
            // list means ads always show.
            if (this.isNullOrEmpty()) return true
            channels.apply {
                if (this.isNullOrEmpty()) return true
                // Ads are hidden only when both lists contain the current values; for example,
                // versions ["2.0"], channels ["x"], version "2.0" and channel "x" give false.
                if (versions?.contains(version) == true)
                    return channels?.contains(channel) == false
            }
        }
        return true
    }

   fun getColdSplashTime(): Int {
        // A null, zero or negative value falls back to 10 seconds, so a parceled -1 also gives 10.
        return  if (coldWaitSeconds!=null&&coldWaitSeconds!!>0) coldWaitSeconds!!
        else 10
    }
    fun getSplashWaitShowTime(): Int {
        return  if (splashWaitShowSeconds!=null&&splashWaitShowSeconds!!>0) splashWaitShowSeconds!!
        else 5
    }
}
