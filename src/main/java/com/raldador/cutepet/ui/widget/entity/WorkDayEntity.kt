package com.raldador.cutepet.ui.widget.entity

/** Describe: 周天对应关系配置，用于显示用uiEntity*/
data class WorkDayEntity(
    val whichDay: String,   // 周几
    var isSel: Boolean      // 是否工作日
)
