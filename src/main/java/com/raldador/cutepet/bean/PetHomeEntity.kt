/*
 * Holds one pet home (its id, name, creation time, day count and pets) and picks the widget
 * drawable for the selected pet from its mood and needs. getPetAnimImg finds the selected pet,
 * sends it to the species method for its type, and passes the frame index on. Each species method
 * checks, in order, an excellent mood from PetMoodCache, then hunger, then thirst, and otherwise
 * picks a random idle frame pair from that species' table. The percentage getters and the hunger
 * and thirst checks all go through calculatePercentage. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.raldador.cutepet.bean

import android.os.Parcel
import android.os.Parcelable

import com.raldador.cutepet.R
import com.raldador.cutepet.ui.widget.widget_provider.provider.petHome.PetMoodCache

data class PetHomeEntity(
    var createDt: Long? = null,
    var id: Int? = null,
    var name: String? = null,
    var voPets: List<PetEntity>? = null,
    var days: Int? = null
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them: Long, Int, String, PetEntity list, Int.
     * Nulls were written as 0, so createDt, id and days come back as 0 rather than null, and a
     * null name comes back non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(PetEntity.CREATOR),
        parcel.readInt()
    )

    /**
     * The checks run in the order cat, tuan, dog, ragdoll, rabbit, and the first match wins. The
     * result is -1 when no pet is selected or the selected pet matches none of these types.
     */
    fun getPetAnimImg(index: Int, houseId: Int?): Int {
        val selectedPet = petIsSelected ?: return -1
        return when {
            selectedPet.isCat() -> getPetCatAnimImg(index, houseId)
            selectedPet.isTuan() -> getPetTuanAnimImg(index, houseId)
            selectedPet.isDog() -> getPetDogAnimImg(index, houseId)
            selectedPet.isRagDoll() -> getPetRagDollAnimImg(index, houseId)
            selectedPet.isRabbit() -> getPetRabbitAnimImg(index, houseId)
            else -> -1
        }
    }

    /**
     * A null or empty house id counts as not excellent without reading the cache. A house with no
     * cache entry also gives false.
     */
    fun isMoodExcellent(houseId: String?): Boolean {
        return if (houseId.isNullOrEmpty()) {
            false
        } else {
            PetMoodCache.getByHouse(houseId)?.isMoodExcellent() ?: false
        }
    }

    /**
     * Counts as hungry when the food percentage truncates to 0. For example, food 4 of maxFood 500
     * is 0.8%, which becomes 0, so the pet is hungry. No selected pet, a null value, or maxFood of
     * 0 or less also give 0 and count as hungry.
     */
    val isPetHungry: Boolean
        get() {
            return calculatePercentage(petIsSelected?.food, petIsSelected?.maxFood) == 0
        }

    /**
     * Same rule as isPetHungry, applied to water and maxWater.
     */
    val isPetThirsty: Boolean
        get() {
            return calculatePercentage(petIsSelected?.water, petIsSelected?.maxWater) == 0
        }

    /**
     * Returns the first pet in list order whose isUsed is true. It is null when voPets is null or
     * no pet matches.
     */
    val petIsUsed: PetEntity?
        get() = voPets?.find { it.isUsed == true }

    /**
     * Returns the first pet whose isSelected is true. Every animation and percentage getter reads
     * this pet.
     */
    val petIsSelected: PetEntity?
        get() = voPets?.find { it.isSelected == true }

    /**
     * Gives the clamped integer percentage as text. For example, food 37 of 40 gives "92".
     */
    val foodPercent: String
        get() = calculatePercentage(
            petIsSelected?.food,
            petIsSelected?.maxFood
        ).toString()

    val waterPercent: String
        get() = calculatePercentage(
            petIsSelected?.water,
            petIsSelected?.maxWater
        ).toString()

    val healthPercent: String
        get() = calculatePercentage(
            petIsSelected?.health,
            petIsSelected?.maxHealth
        ).toString()

    /**
     * Entries go in pairs, first frame then second frame, so the array length must stay even. The
     * 14 entries make 7 pairs, and getPetTuanAnimImg picks a pair by halving the size.
     */
    fun petTuanRandom(): IntArray {
        return intArrayOf(
            // 待机动画1
            R.drawable.wgt_tuan_idle2_32,
            R.drawable.wgt_tuan_idle2_36,
            // 待机动画2
            R.drawable.wgt_tuan_idle3_6,
            R.drawable.wgt_tuan_idle3_27,
            // 待机动画3
            R.drawable.wgt_tuan_idle4_1,
            R.drawable.wgt_tuan_idle4_2,
            // 待机动画4
            R.drawable.wgt_tuan_idle5_25,
            R.drawable.wgt_tuan_idle5_85,
            // 往上爬
            R.drawable.wgt_tuan_shang_0,
            R.drawable.wgt_tuan_shang_49,
            //往下爬
            R.drawable.wgt_tuan_xia_20,
            R.drawable.wgt_tuan_xia_40,
            //向右爬
            R.drawable.wgt_tuan_you_10,
            R.drawable.wgt_tuan_you_40
        )
    }

    /**
     * Holds 20 entries in 10 frame pairs. The last pair reuses the dog drawables; keep them in
     * pairs when editing.
     */
    fun petCatRandom(): IntArray {
        return intArrayOf(
            // 待机动画1
            R.drawable.wgt_cat_idle1_35,
            R.drawable.wgt_cat_idle1_65,
            // 待机动画2
            R.drawable.wgt_cat_idle2_13,
            R.drawable.wgt_cat_idle2_23,
            R.drawable.wgt_cat_idle2_110,
            R.drawable.wgt_cat_idle2_120,
            // 待机动画3
            R.drawable.wgt_cat_idle3_55,
            R.drawable.wgt_cat_idle3_73,
            // 待机动画4
            R.drawable.wgt_cat_idle4_4,
            R.drawable.wgt_cat_idle4_32,
            // 待机动画5
            R.drawable.wgt_cat_idle5_40,
            R.drawable.wgt_cat_idle5_83,
            // 往下爬
            R.drawable.wgt_cat_xia_0,
            R.drawable.wgt_cat_xia_12,
            // 往右边爬
            R.drawable.wgt_cat_you_0,
            R.drawable.wgt_cat_you_10,
            // 借用狗狗往下爬的动画
            R.drawable.wgt_dog_down_1,
            R.drawable.wgt_dog_down_2
        )
    }

    /**
     * Holds 20 entries in 10 pairs. The down-crawl pair appears twice, so it is picked twice as
     * often as the other pairs.
     */
    fun petRagDollRandom(): IntArray {
        return intArrayOf(
            // 待机动画1
            R.drawable.wgt_ragdoll_idle1_35,
            R.drawable.wgt_ragdoll_idle1_65,
            // 待机动画2
            R.drawable.wgt_ragdoll_idle2_13,
            R.drawable.wgt_ragdoll_idle2_23,
            R.drawable.wgt_ragdoll_idle2_110,
            R.drawable.wgt_ragdoll_idle2_120,
            // 待机动画3
            R.drawable.wgt_ragdoll_idle3_55,
            R.drawable.wgt_ragdoll_idle3_73,
            // 待机动画4
            R.drawable.wgt_ragdoll_idle4_4,
            R.drawable.wgt_ragdoll_idle4_32,
            // 待机动画5
            R.drawable.wgt_ragdoll_idle5_40,
            R.drawable.wgt_ragdoll_idle5_83,
            // 往下爬
            R.drawable.wgt_ragdoll_xia_0,
            R.drawable.wgt_ragdoll_xia_12,
            // 往右边爬
            R.drawable.wgt_ragdoll_you_0,
            R.drawable.wgt_ragdoll_you_10,
            // 往下爬
            R.drawable.wgt_ragdoll_xia_0,
            R.drawable.wgt_ragdoll_xia_12
        )
    }

    /**
     * Holds 18 entries in 9 frame pairs.
     */
    fun petRabbitRandom(): IntArray {
        return intArrayOf(
            // 待机动画1
            R.drawable.wgt_rabbit_idle1_1,
            R.drawable.wgt_rabbit_idle1_2,
            // 待机动画2
            R.drawable.wgt_rabbit_idle2_1,
            R.drawable.wgt_rabbit_idle2_2,
            // 待机动画3
            R.drawable.wgt_rabbit_idle3_1,
            R.drawable.wgt_rabbit_idle3_2,
            // 待机动画4
            R.drawable.wgt_rabbit_rabbit_idle4_1,
            R.drawable.wgt_rabbit_rabbit_idle4_2,
            // 待机动画5
            R.drawable.wgt_rabbit_rabbit_idle5_1,
            R.drawable.wgt_rabbit_rabbit_idle5_2,
            // 往上走
            R.drawable.wgt_rabbit_rabbit_zou_lu_shang_1,
            R.drawable.wgt_rabbit_rabbit_zou_lu_shang_2,
            // 往下走
            R.drawable.wgt_rabbit_rabbit_zou_lu_xia_1,
            R.drawable.wgt_rabbit_rabbit_zou_lu_xia_2,
            // 往右走
            R.drawable.wgt_rabbit_youzoulu_1,
            R.drawable.wgt_rabbit_youzoulu_2,
        )
    }

    /**
     * Holds 14 entries in 7 pairs. Each even index is a pair's first frame and the next odd index
     * is its second.
     */
    fun petDogRandom(): IntArray {
        return intArrayOf(
            R.drawable.wgt_dog_down_1,      //从上往下爬的
            R.drawable.wgt_dog_down_2,
            R.drawable.wgt_dog_fail_1,
            R.drawable.wgt_dog_fail_2,
            R.drawable.wgt_dog_front_1,     //正面图片
            R.drawable.wgt_dog_front_2,
            R.drawable.wgt_dog_idle_1,      //待机动画
            R.drawable.wgt_dog_idle_2,
            R.drawable.wgt_dog_tail_1,      //摇尾巴
            R.drawable.wgt_dog_tail_2,
            R.drawable.wgt_dog_up_1,        //向上
            R.drawable.wgt_dog_up_2,        //向上
            R.drawable.wgt_dog_walk_1,      //向右奔跑
            R.drawable.wgt_dog_walk_2,      //向右奔跑
        )
    }

    /**
     * The mood lookup needs a house id as a string, so the Int is converted here. A null houseId
     * skips the cache and counts as not happy.
     */
    fun getPetTuanAnimImg(index: Int, houseId: Int?): Int {
        val isGreat = houseId?.let { isMoodExcellent(it.toString()) } ?: false
        // An even index selects a pair's first frame and an odd index its second. A negative odd
        // index gives a remainder of -1, so it also selects the second frame.
        val isFirstFrame = index % 2 == 0
        return when {
            isGreat -> {
                if (isFirstFrame) R.drawable.wgt_tuantuan_happy_85 else R.drawable.wgt_tuantuan_happy_85_1
            } // 团团开心

            // Hunger is checked before thirst, so a pet that is both shows the hungry frames. A
            // happy mood overrides both.
            isPetHungry -> {
                if (isFirstFrame) R.drawable.wgt_tuan_nan_guo_liang_0 else R.drawable.wgt_tuan_nan_guo_liang_24
            } // 饿了
            isPetThirsty -> {
                if (isFirstFrame) R.drawable.wgt_tuan_nan_guo_shui_16 else R.drawable.wgt_tuan_nan_guo_shui_32
            } // 渴了
            else -> {
                val petTuanRandoms = petTuanRandom()
                // A random pair is drawn on every call, so an even call and the next odd call may
                // come from different pairs. Example: 14 entries give nextInt(7); a draw of 3 with
                // an odd index gives imgIndex 7, which is wgt_tuan_idle5_85.
                val seedValue = kotlin.random.Random.nextInt(petTuanRandoms.size / 2)
                val imgIndex = seedValue * 2 + (if (isFirstFrame) 0 else 1)
                // The default drawable is returned if imgIndex falls outside the table.
                if (imgIndex < petTuanRandoms.size && imgIndex >= 0) {
                    petTuanRandoms[imgIndex]
                } else R.drawable.img_pet_tuan_anim_0
            } // 正常动画
        }
    }

    /**
     * 正常（正常 渴了 饿了）
     * 开心态 特殊
     * @param index 当前的动画下标
     */
    fun getPetCatAnimImg(index: Int, houseId: Int?): Int {
        // Same flow as the tuan method: happy, then hungry, then thirsty, then a random idle pair.
        val isGreat = houseId?.let { isMoodExcellent(it.toString()) } ?: false
        val isFirstFrame = index % 2 == 0
        return when {
            isGreat -> {
                // This return exits the function directly rather than yielding a value from when;
                // the result is the same.
                if (isFirstFrame) return R.drawable.wgt_cat_happy_85
                else return R.drawable.wgt_cat_happy_129
            } // 猫猫开心

            isPetHungry -> {
                if (isFirstFrame) R.drawable.wgt_cat_liang_21 else R.drawable.wgt_cat_liang_50
            } // 饿了
            isPetThirsty -> {
                if (isFirstFrame) R.drawable.wgt_cat_shui_26 else R.drawable.wgt_cat_shui_52
            } // 渴了
            else -> {
                val petCatRandoms = petCatRandom()
                // The cat table has 20 entries, so the pair index is drawn from 0 to 9 and
                // imgIndex ranges from 0 to 19.
                val seedValue = kotlin.random.Random.nextInt(petCatRandoms.size / 2)
                val imgIndex = seedValue * 2 + (if (isFirstFrame) 0 else 1)
                if (imgIndex < petCatRandoms.size && imgIndex >= 0) {
                    petCatRandoms[imgIndex]
                } else R.drawable.img_pet_cat_anim_0
            } // 正常动画
        }
    }

    fun getPetRagDollAnimImg(index: Int, houseId: Int?): Int {
        val isGreat = houseId?.let { isMoodExcellent(it.toString()) } ?: false
        val isFirstFrame = index % 2 == 0
        return when {
            isGreat -> {
                if (isFirstFrame) return R.drawable.wgt_ragdoll_happy_85
                else return R.drawable.wgt_ragdoll_happy_129
            } // 布偶开心

            isPetHungry -> {
                if (isFirstFrame) R.drawable.wgt_ragdoll_liang_21 else R.drawable.wgt_ragdoll_liang_50
            } // 饿了
            isPetThirsty -> {
                if (isFirstFrame) R.drawable.wgt_ragdoll_shui_26 else R.drawable.wgt_ragdoll_shui_52
            } // 渴了
            else -> {
                val petRagDollRandoms = petRagDollRandom()
                // The ragdoll table has 20 entries. Its default is the first idle frame rather
                // than a separate drawable.
                val seedValue = kotlin.random.Random.nextInt(petRagDollRandoms.size / 2)
                val imgIndex = seedValue * 2 + (if (isFirstFrame) 0 else 1)
                if (imgIndex < petRagDollRandoms.size && imgIndex >= 0) {
                    petRagDollRandoms[imgIndex]
                } else R.drawable.wgt_ragdoll_idle1_35
            } // 正常动画
        }
    }

    fun getPetRabbitAnimImg(index: Int, houseId: Int?): Int {
        val isGreat = houseId?.let { isMoodExcellent(it.toString()) } ?: false
        val isFirstFrame = index % 2 == 0
        return when {
            isGreat -> {
                if (isFirstFrame) return R.drawable.wgt_rabbit_happy_1
                else return R.drawable.wgt_rabbit_happy_2
            } // 兔兔开心

            isPetHungry -> {
                if (isFirstFrame) R.drawable.wgt_rabbit_liang_1 else R.drawable.wgt_rabbit_liang_2
            } // 饿了
            isPetThirsty -> {
                if (isFirstFrame) R.drawable.wgt_rabbit_shui_1 else R.drawable.wgt_rabbit_shui_2
            } // 渴了
            else -> {
                val petRabbitRandoms = petRabbitRandom()
                // The rabbit table has 18 entries, so the pair index is drawn from 0 to 8.
                val seedValue = kotlin.random.Random.nextInt(petRabbitRandoms.size / 2)
                val imgIndex = seedValue * 2 + (if (isFirstFrame) 0 else 1)
                if (imgIndex < petRabbitRandoms.size && imgIndex >= 0) {
                    petRabbitRandoms[imgIndex]
                } else R.drawable.wgt_rabbit_idle1_1
            } // 正常动画
        }
    }

    fun getPetDogAnimImg(index: Int, houseId: Int?): Int {
        val isGreat = houseId?.let { isMoodExcellent(it.toString()) } ?: false
        val isFirstFrame = index % 2 == 0
        return when {
            isGreat -> {
                if (isFirstFrame) R.drawable.wgt_dog_happy_85 else R.drawable.wgt_dog_happy_85_1
            } // 狗狗开心

            isPetHungry -> {
                if (isFirstFrame) R.drawable.wgt_dog_hungry_1 else R.drawable.wgt_dog_hungry_2
            } // 饿了
            isPetThirsty -> {
                if (isFirstFrame) R.drawable.wgt_dog_thirsty_1 else R.drawable.wgt_dog_thirsty_2
            } // 渴了
            else -> {
                val petDogRandom = petDogRandom()
                // The dog table has 14 entries. For example, a draw of 6 with an even index gives
                // imgIndex 12, which is wgt_dog_walk_1.
                val seedValue = kotlin.random.Random.nextInt(petDogRandom.size / 2)
                val imgIndex = seedValue * 2 + (if (isFirstFrame) 0 else 1)
                if (imgIndex < petDogRandom.size && imgIndex >= 0) {
                    petDogRandom[imgIndex]
                } else R.drawable.img_pet_dog_anim_0
            } // 正常动画
        }
    }

    /**
     * 计算百分比
     * @param currentValue 当前值
     * @param maxValue     最大值
     * @return 百分比 [0, 100]
     */
    private fun calculatePercentage(currentValue: Int?, maxValue: Int?): Int {
        // A missing value, or a maxValue of 0 or less, gives 0, which the hunger and thirst checks
        // read as empty.
        if (currentValue == null || maxValue == null || maxValue <= 0) return 0
        // The division is done in Double and truncated toward zero. For example, 37 of 40 is 92.5,
        // which becomes 92.
        val percentage = (currentValue.toDouble() / maxValue * 100).toInt()
        // Clamps the result to the range 0 to 100. For example, 150 of 100 gives 100, and -5 of
        // 100 gives 0.
        return if (percentage > 100) 100 else if (percentage < 0) 0 else percentage
    }

    /**
     * A null days value reads as 0.
     */
    val homeCreateDays: Int
        get() = days ?: 0

    /**
     * Returns true only when a pet is both a cat and has isSelectedPet() true. Any exception
     * thrown while scanning is swallowed and the method returns false. This uses isSelectedPet(),
     * not the isSelected field that petIsSelected reads.
     */
    fun hasCat(): Boolean {
        try {
            if (voPets != null) {
                for (pet in voPets!!) {
                    if (pet.isCat() && pet.isSelectedPet() == true) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Same scan as hasCat, matching tuan pets.
     */
    fun hasTuan(): Boolean {
        try {
            if (voPets != null) {
                for (pet in voPets!!) {
                    if (pet.isTuan() && pet.isSelectedPet() == true) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Same scan as hasCat, matching dog pets.
     */
    fun hasDog(): Boolean {
        try {
            if (voPets != null) {
                for (pet in voPets!!) {
                    if (pet.isDog() && pet.isSelectedPet() == true) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Same scan as hasCat, matching ragdoll pets.
     */
    fun hasRagDoll(): Boolean {
        try {
            if (voPets != null) {
                for (pet in voPets!!) {
                    if (pet.isRagDoll() && pet.isSelectedPet() == true) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Same scan as hasCat, matching rabbit pets.
     */
    fun hasRabbit(): Boolean {
        try {
            if (voPets != null) {
                for (pet in voPets!!) {
                    if (pet.isRabbit() && pet.isSelectedPet() == true) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * The write order must match the Parcel constructor's read order exactly. Null numbers are
     * written as 0, so they are not null after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createDt ?: 0)
        parcel.writeInt(id ?: 0)
        parcel.writeString(name)
        // Writes the list through PetEntity's own parcel code. The constructor reads it back with
        // PetEntity.CREATOR.
        parcel.writeTypedList(voPets)
        parcel.writeInt(days ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable mechanism needs a static field named CREATOR, which this named
     * companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<PetHomeEntity> {
        override fun createFromParcel(parcel: Parcel): PetHomeEntity {
            return PetHomeEntity(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to fill.
         */
        override fun newArray(size: Int): Array<PetHomeEntity?> {
            return arrayOfNulls(size)
        }
    }

}
