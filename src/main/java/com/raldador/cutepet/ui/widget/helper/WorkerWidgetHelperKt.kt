@file:JvmName("WorkerWidgetHelperKt")

package com.raldador.cutepet.ui.widget.helper

/**
 * @Description : 小组件显示样式的缓存
 */
//默认文字颜色
 const val DEF_WORKER_TEXT_COLOR ="#FF3D3142"
//默认背景颜色
const val DEF_WORKER_BG_COLOR ="#FF000000"
