/*
 * Carries mood and state image URLs and names between Android components as a Parcelable.
 * writeToParcel writes the four strings in a fixed order. The Parcel constructor reads them back
 * in that same order, and CREATOR uses that constructor to rebuild instances.
 */
package com.raldador.cutepet.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 情绪、状态信息
 */
@SuppressLint("ParcelCreator")
data class MoodEntity(
    // 心情
    var moodImageUrl: String? = null,
    var moodName: String? = null,
    // 状态
    var stateImageUrl: String? = null,
    var stateName: String? = null
) : Parcelable {
    /**
     * The read order must match the write order in writeToParcel, or values would land in the
     * wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(moodImageUrl)
        parcel.writeString(moodName)
        parcel.writeString(stateImageUrl)
        parcel.writeString(stateName)
    }

    override fun describeContents(): Int {
        // Zero, because no file descriptors are written.
        return 0
    }

    /**
     * Android looks up CREATOR by name when unparceling. newArray returns null slots for the
     * caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<MoodEntity> {
        override fun createFromParcel(parcel: Parcel): MoodEntity {
            return MoodEntity(parcel)
        }

        override fun newArray(size: Int): Array<MoodEntity?> {
            return arrayOfNulls(size)
        }
    }
}
