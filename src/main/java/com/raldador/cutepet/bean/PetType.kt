/*
 * Maps each pet kind to an integer type code. The companion's helpers test a raw code for one kind
 * by comparing it with that entry's type value.
 */
package com.raldador.cutepet.bean

enum class PetType(val type: Int) {

    // 陪伴
    INVALID(0),

    //  小狗
    DOG(1),

    // 小猫
    CAT(2),

    //  团子
    TUAN(3),

    // 布偶
    RAGDOLL(4),

    //干饭兔
    RABBIT(5);


    /**
     * Each helper takes a plain Int, so a code with no matching entry, such as 6, makes all of
     * them return false. INVALID has no helper.
     */
    companion object {
        /**
         * 是否小猫
         */
        fun isCat(type: Int): Boolean {
            return type == CAT.type
        }

        /**
         * 是否是团子
         */
        fun isTuan(type: Int): Boolean {
            return type == TUAN.type
        }

        /**
         * 是否小狗
         */
        fun isDog(type: Int): Boolean {
            return type == DOG.type
        }

        /**
         * 是否是布偶
         */
        fun isRagDoll(type: Int): Boolean {
            return type == RAGDOLL.type
        }
        /**
         * 是否是干饭兔
         */
        fun isRabbit(type: Int): Boolean {
            return type == RABBIT.type
        }
    }
}
