/*
 * Holds an editable worker widget style for a settings screen. initData loads the stored style
 * into a private cache and publishes it, setCache changes only the fields passed and republishes,
 * and cacheStorage writes the cache back. initData must run before the other methods, since mCache
 * is lateinit.
 */
package com.raldador.cutepet.ui.widget.vm

import androidx.lifecycle.MutableLiveData
import com.raldador.cutepet.base.BaseViewModel
import com.raldador.cutepet.ui.widget.entity.WorkerStyleEntity
import com.raldador.cutepet.ui.widget.helper.WorkerWidgetHelper

class WidgetWorkSetVM : BaseViewModel() {

    val entityLD by lazy {
        MutableLiveData<WorkerStyleEntity>()
    }

    private lateinit var mCache: WorkerStyleEntity

    //初始的设置
    fun initData() {
        mCache = WorkerWidgetHelper.getWidgetStyle()
        entityLD.postValue(mCache)
    }

    fun getCacheEntity(): WorkerStyleEntity {
        return mCache
    }

    //修改实体类
    fun setCache(
        fontColor: String? = null,
        bgColor: String? = null,
        font: String? = null,
        workDay: BooleanArray? = null
    ) {
        fontColor?.apply {
            mCache.setFontColor(this)
        }
        bgColor?.apply {
            mCache.setBgColor(this)
        }
        font?.apply {
            mCache.font = this
        }
        workDay?.apply {
            mCache.workday = this
        }
        // Posts the same mutated object each time, so observers receive the identical instance
        // rather than a copy.
        entityLD.postValue(mCache)
    }

    //缓存到本地
    fun cacheStorage() {
        WorkerWidgetHelper.saveWidgetStyle(mCache)
    }

}
