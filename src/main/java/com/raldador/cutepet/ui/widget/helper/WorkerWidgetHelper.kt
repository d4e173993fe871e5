/*
 * Persists the worker widget's style as JSON under one Configs key and reads it back, falling back
 * to a default style built from the two color constants when nothing is stored.
 */
package com.raldador.cutepet.ui.widget.helper

import com.raldador.cutepet.ui.widget.entity.WorkerStyleEntity
import com.raldador.cutepet.utils.Configs
import com.google.gson.Gson

//默认文字颜色
 const val DEF_WORKER_TEXT_COLOR ="#FF3D3142"
//默认背景颜色
const val DEF_WORKER_BG_COLOR ="#FF000000"

/**
 * @Description : 小组件显示样式的缓存
 */
object WorkerWidgetHelper {
    //默认样式缓存
    fun saveWidgetStyle(entity: WorkerStyleEntity) {
        Configs.getInstance().encode("widget_worker_style_entity",Gson().toJson(entity))
    }

    fun getWidgetStyle():WorkerStyleEntity{
        var entityStr = Configs.getInstance().decodeString("widget_worker_style_entity")
        // A null or empty stored string yields a fresh default on each call; the default is not
        // written back, so it is rebuilt until saveWidgetStyle runs.
        return if (entityStr.isNullOrEmpty()) {
            var entity = WorkerStyleEntity(
                font = WorkerStyleEntity.FONT_DEF,
                DEF_WORKER_TEXT_COLOR,
                DEF_WORKER_BG_COLOR
            )
            entity.setDefaultWorkDay()
            entity
        } else {
            Gson().fromJson(entityStr, WorkerStyleEntity::class.java)
        }
    }
}
