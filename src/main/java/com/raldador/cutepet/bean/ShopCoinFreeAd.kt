/*
 * Holds two string lists, versions and channels, and parcels them so they can pass between Android
 * components. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.raldador.cutepet.bean

import android.os.Parcel
import android.os.Parcelable

data class ShopCoinFreeAd(var versions: ArrayList<String>? = null, var channels: ArrayList<String>? = null) : Parcelable {
    /**
     * Lists are created in the order writeToParcel writes them, versions first. A null list that
     * was written out comes back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList(),
            parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(versions)
        parcel.writeStringList(channels)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopCoinFreeAd> {
        override fun createFromParcel(parcel: Parcel): ShopCoinFreeAd {
            return ShopCoinFreeAd(parcel)
        }

        override fun newArray(size: Int): Array<ShopCoinFreeAd?> {
            return arrayOfNulls(size)
        }
    }
}
