/*
 * Carries app version-update details and makes them Parcelable so they can pass between Android
 * components. writeToParcel writes the fields in a fixed order, the parcel constructor reads them
 * back in that same order, and CREATOR uses that constructor to rebuild instances.
 */
package com.raldador.cutepet.bean

import android.os.Parcel
import android.os.Parcelable

data class VersionMessage(
        var createDt: String? = "",
        var updateDt: String? = "",
        var id: Int = 0,
        var sys: Int = 0,
        var appType: Int = 0,
        var updateType: Int = 0,
        var title: String? = "",
        var subTitle: String? = "",
        var description: String? = ""
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly, because swapping two string reads would
     * silently swap fields rather than fail.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createDt)
        parcel.writeString(updateDt)
        parcel.writeInt(id)
        parcel.writeInt(sys)
        parcel.writeInt(appType)
        parcel.writeInt(updateType)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(description)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VersionMessage> {
        override fun createFromParcel(parcel: Parcel): VersionMessage {
            return VersionMessage(parcel)
        }

        /**
         * Slots start as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<VersionMessage?> {
            return arrayOfNulls(size)
        }
    }
}
