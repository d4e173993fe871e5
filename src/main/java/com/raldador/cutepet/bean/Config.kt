/*
 * Groups four optional settings objects and passes them through a Parcel as nested Parcelables.
 * The reading constructor and writeToParcel use the same order, so adding or moving a field means
 * changing both.
 */
package com.raldador.cutepet.bean

import android.os.Parcel
import android.os.Parcelable

data class Config(
        var adManager: AdManager?=null,
        var shopCoinFreeAd: ShopCoinFreeAd?=null,
        var isAllowUserBuy: IsAllowUserBuy?=null,
        var examineRule: ExamineRule?=null
):Parcelable{
    constructor(parcel: Parcel) : this() {
        // Each read passes the nested class's class loader so its Parcelable creator can be found,
        // and a null written by writeParcelable reads back as null.
        adManager = parcel.readParcelable(AdManager::class.java.classLoader)
        shopCoinFreeAd = parcel.readParcelable(ShopCoinFreeAd::class.java.classLoader)
        isAllowUserBuy = parcel.readParcelable(IsAllowUserBuy::class.java.classLoader)
        examineRule = parcel.readParcelable(ExamineRule::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(adManager, flags)
        parcel.writeParcelable(shopCoinFreeAd, flags)
        parcel.writeParcelable(isAllowUserBuy, flags)
        parcel.writeParcelable(examineRule, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            return Config(parcel)
        }

        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }
}
