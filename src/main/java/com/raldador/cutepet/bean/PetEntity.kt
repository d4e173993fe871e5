/*
 * Holds one pet record with its timestamps, stat levels and flags, and lets Android pass it
 * between components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Nullable stats and flags are flattened to ints, so a null stat comes
 * back as 0 and a null flag as false. Type checks delegate to PetType by petId, and getPetDefImg
 * picks a drawable from them.
 */
package com.raldador.cutepet.bean

import android.os.Parcel
import android.os.Parcelable
import com.raldador.cutepet.R

data class PetEntity(
    val createDt: Long,
    val houseId: Int,
    val id: Int,
    val name: String,
    val petId: Int,
    val updateDt: Long,
    val isUsed: Boolean?,
    var food: Int? = null,
    var health: Int? = null,
    var water: Int? = null,
    var maxFood: Int? = null,
    var maxHealth: Int? = null,
    var maxWater: Int? = null,
    var isSelected: Boolean?
) : Parcelable {
    /**
     * Reads must stay in step with writeToParcel. A null string read from the parcel becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt() == 1,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() == 1
    )

    /**
     * Null counts as not used, the same as false.
     */
    fun isUsedPet() = isUsed == true

    fun isSelectedPet() = isSelected == true

    fun isCat() = PetType.isCat(petId)

    fun isTuan() = PetType.isTuan(petId)

    fun isDog() = PetType.isDog(petId)

    fun isRagDoll() = PetType.isRagDoll(petId)

    fun isRabbit() = PetType.isRabbit(petId)

    /**
     * The first matching type check wins. When petId matches none of them, it returns -1 instead
     * of a drawable id.
     */
    fun getPetDefImg() = when {
        isCat() -> R.drawable.wgt_cat_idle1_35
        isTuan() -> R.drawable.wgt_tuan_idle2_32
        isDog() -> R.drawable.wgt_dog_idle_1
        isRagDoll() -> R.drawable.wgt_ragdoll_idle1_35
        isRabbit() -> R.drawable.wgt_rabbit_idle1_1
        else -> -1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createDt)
        parcel.writeInt(houseId)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(petId)
        parcel.writeLong(updateDt)
        parcel.writeInt(if (isUsed == true) 1 else 0)
        // A null stat is written as 0, so after a round trip food = null reads back as food = 0.
        parcel.writeInt(food ?: 0)
        parcel.writeInt(health ?: 0)
        parcel.writeInt(water ?: 0)
        parcel.writeInt(maxFood ?: 0)
        parcel.writeInt(maxHealth ?: 0)
        parcel.writeInt(maxWater ?: 0)
        parcel.writeInt(if (isSelected == true) 1 else 0)
    }

    /**
     * 0 says the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, so the class exposes the static CREATOR field that Android
     * looks up to rebuild PetEntity instances.
     */
    companion object CREATOR : Parcelable.Creator<PetEntity> {
        override fun createFromParcel(parcel: Parcel): PetEntity {
            return PetEntity(parcel)
        }

        override fun newArray(size: Int): Array<PetEntity?> {
            return arrayOfNulls(size)
        }
    }
}
