package com.raldador.cutepet.ui.dialog

/**
 * Each code is sent as the "type" field of a dialog's JSON result.
 */
enum class DialogType(val type:String){
    CREATE_HOUSE_NAME("1"),//创建房子
    UPDATE_HOUSE_NAME("2"),//编辑房子名称
    ADD_FRIEND("3"),//添加好友
    CREATE_PET("4"),//创建宠物
    ADD_HOUSE("5"),//添加房子
}
