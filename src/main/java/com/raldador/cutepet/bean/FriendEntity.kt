/*
 * Holds a friend record and writes it to and from a Parcel, with the field order kept the same in
 * both directions. writeToParcel stores nullable numbers as -1 and nullable booleans as 0 or 1.
 * The Parcel constructor therefore gives back -1 or false where the original held null.
 */
package com.raldador.cutepet.bean

import android.os.Parcel
import android.os.Parcelable

data class FriendEntity(
        var createDt: Long? = null,
        var deviceCode: String? = null,
        var id: Int? = null,
        var nickName: String? = null,
        var randomId: String? = null,
        var sex: Int? = null,
        var sys: Int? = null,
        var updateDt: Long? = null,
        var headBig: String? = null,
        var headSmall: String? = null,
        var isNew: Boolean? = null,
        var houseId: String? = null,
        var moodVo: MoodEntity? = null,
        var isSelect: Boolean = false
) : Parcelable {
    /**
     * Calls the no-arg constructor so that every field starts at its default before being read.
     * Each read must match the type and position of the matching write below.
     */
    constructor(parcel: Parcel) : this() {
        createDt = parcel.readLong()
        deviceCode = parcel.readString()
        id = parcel.readInt()
        nickName = parcel.readString()
        randomId = parcel.readString()
        sex = parcel.readInt()
        sys = parcel.readInt()
        updateDt = parcel.readLong()
        headBig = parcel.readString()
        headSmall = parcel.readString()
        // A null isNew was written as 0, so it comes back as false.
        isNew = parcel.readInt() == 1
        houseId = parcel.readString()
        // MoodEntity's class loader is passed so the nested Parcelable can be found when it is
        // unparceled.
        moodVo = parcel.readParcelable(MoodEntity::class.java.classLoader)
        isSelect = parcel.readInt() == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: with createDt null, -1L is written and then read back as -1.
        parcel.writeLong(createDt ?: -1)
        parcel.writeString(deviceCode)
        parcel.writeInt(id ?: -1)
        parcel.writeString(nickName)
        parcel.writeString(randomId)
        parcel.writeInt(sex ?: -1)
        parcel.writeInt(sys ?: -1)
        parcel.writeLong(updateDt ?: -1)
        parcel.writeString(headBig)
        parcel.writeString(headSmall)
        parcel.writeInt(if (isNew == true) 1 else 0)
        parcel.writeString(houseId)
        // A null moodVo is written as a null marker and reads back as null.
        parcel.writeParcelable(moodVo, flags)
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FriendEntity> {
        override fun createFromParcel(parcel: Parcel): FriendEntity {
            return FriendEntity(parcel)
        }

        override fun newArray(size: Int): Array<FriendEntity?> {
            return arrayOfNulls(size)
        }
    }
}
