/*
 * Maps each of the seven halo colors among a list position, a drawable and a color string, using a
 * linear search over the entries. Each lookup that misses falls back differently: null, index 0,
 * or the white drawable.
 */
package com.raldador.cutepet.ui.widget.entity

import androidx.annotation.DrawableRes
import com.raldador.cutepet.R

/** Describe: 系统提供的光环颜色，7种*/
enum class WorkColorEnum(
    val colorIndex: Int, // 对应的position index
    @DrawableRes
    val colorRes: Int, // 对应的原生drawable文件
    val colorStr: String // 对应的颜色字符串描述
) {
    TRANSPARENT(0, R.drawable.shape_worker_color_origin, "#FF4FFFD9"),
    WHITE(1, R.drawable.shape_worker_color_white, "#FFFFFFFF"),
    RED(2, R.drawable.shape_worker_color_red, "#FFFF6868"),
    ORANGE(3, R.drawable.shape_worker_color_orange, "#FFFF9A7A"),
    YELLOW(4, R.drawable.shape_worker_color_yellow, "#FFFFE27A"),
    GREEN(5, R.drawable.shape_worker_color_green, "#FFBDFF7A"),
    BLACK(6, R.drawable.shape_worker_color_black, "#FF000000"),
    ;

    companion object {
        /**
         * Seven, one per entry.
         */
        fun getColorSize() = values().size

        // 通过index获取，颜色描述
        fun getColorStr(position: Int): String? {
            return values().firstOrNull { position == it.colorIndex }?.colorStr
        }

        // 通过颜色描述，获取对应index
        fun getColorIndex(colorStr: String): Int {
            // An unmatched or empty string gives 0, the TRANSPARENT entry, so a style with no
            // stored color still selects a valid position.
            return values().firstOrNull { colorStr == it.colorStr }?.colorIndex?: 0
        }

        // 通过index获取，对应的drawable资源，找不到时用白色
        fun getColorRes(position: Int): Int {
            // e.g. position 9 matches no entry and returns WHITE's drawable.
            return values().firstOrNull { position == it.colorIndex }?.colorRes
                ?:WHITE.colorRes
        }

    }
}
