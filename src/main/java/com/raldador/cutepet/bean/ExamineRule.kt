/*
 * Holds the showIdVerify int (default 1) and nullable channel and version string lists, and
 * implements Parcelable so CREATOR can rebuild an instance from a Parcel.
 */
package com.raldador.cutepet.bean

import android.os.Parcel
import android.os.Parcelable

data class ExamineRule(

        var showIdVerify: Int = 1,
        var channels: ArrayList<String>? = null,
        var versions: ArrayList<String>? = null
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order: the int, then channels, then versions. A null list
     * is written as -1 and read back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList()) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeInt(showIdVerify)
        dest.writeStringList(channels)
        dest.writeStringList(versions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExamineRule> {
        override fun createFromParcel(parcel: Parcel): ExamineRule {
            return ExamineRule(parcel)
        }

        override fun newArray(size: Int): Array<ExamineRule?> {
            return arrayOfNulls(size)
        }
    }


}
