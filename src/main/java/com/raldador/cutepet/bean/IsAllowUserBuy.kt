/*
 * Holds nullable version and channel string lists and implements Parcelable. The lists go into the
 * Parcel in a fixed order and come out in that same order.
 */
package com.raldador.cutepet.bean

import android.os.Parcel
import android.os.Parcelable

data class IsAllowUserBuy(
        var versions: ArrayList<String>? = null,
        var channels: ArrayList<String>? = null
) : Parcelable {
    /**
     * Reads versions first and then channels, matching writeToParcel. Swapping either side would
     * switch the two lists.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList(),
            parcel.createStringArrayList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(versions)
        parcel.writeStringList(channels)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IsAllowUserBuy> {
        override fun createFromParcel(parcel: Parcel): IsAllowUserBuy {
            return IsAllowUserBuy(parcel)
        }

        override fun newArray(size: Int): Array<IsAllowUserBuy?> {
            return arrayOfNulls(size)
        }
    }
}
