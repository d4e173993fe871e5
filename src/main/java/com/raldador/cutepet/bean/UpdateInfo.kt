/*
 * Describes an app update (a url, an optional VersionMessage and an integer updateType) and makes
 * it Parcelable. The no-argument constructor leaves url empty and updateType at 0. The Parcel
 * constructor fills each field back in.
 */
package com.raldador.cutepet.bean

import android.os.Parcel
import android.os.Parcelable

class UpdateInfo : Parcelable {

    var url = ""
    var versionMessage: VersionMessage? = null
    var updateType = 0

    constructor() {

    }

    /**
     * Fields are read in the same order writeToParcel writes them: url, versionMessage, then
     * updateType.
     */
    constructor(parcel: Parcel) : this() {
        // A null string from the parcel becomes an empty url, so url stays non-null.
        url = parcel.readString() ?: ""
        // VersionMessage's class loader is passed so the nested Parcelable can be found. A null
        // versionMessage that was written out is read back as null.
        versionMessage = parcel.readParcelable(VersionMessage::class.java.classLoader)
        updateType = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeParcelable(versionMessage, flags)
        parcel.writeInt(updateType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateInfo> {
        override fun createFromParcel(parcel: Parcel): UpdateInfo {
            return UpdateInfo(parcel)
        }

        override fun newArray(size: Int): Array<UpdateInfo?> {
            return arrayOfNulls(size)
        }
    }

}
