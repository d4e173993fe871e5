/*
 * Carries share-invitation fields and lets Android pass them through a Parcel. writeToParcel
 * writes the five strings, and CREATOR rebuilds the object through the Parcel constructor.
 */
package com.raldador.cutepet.bean

import android.os.Parcel
import android.os.Parcelable

data class ShareData(
    var petId: String? = null,
    var head: String? = null,
    var nickName: String? = null,
    var randomid: String? = null,
    var invitationType: String? = null
) : Parcelable {
    /**
     * Reads the strings back in the order writeToParcel writes them. Reordering either side would
     * shift values into the wrong fields. Null strings come back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(petId)
        parcel.writeString(head)
        parcel.writeString(nickName)
        parcel.writeString(randomid)
        parcel.writeString(invitationType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareData> {
        override fun createFromParcel(parcel: Parcel): ShareData {
            return ShareData(parcel)
        }

        override fun newArray(size: Int): Array<ShareData?> {
            return arrayOfNulls(size)
        }
    }

}
