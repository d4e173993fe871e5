/*
 * Each picker reports a choice through a ClickCallback, and that callback writes the one field it
 * owns into the view model's cached style. The view model's entityLD then pushes the whole style
 * to the banner preview. vm.initData must run before getCacheEntity, and bannerAdapter must exist
 * before the observer is registered. Saving stores the cache, broadcasts a redraw to
 * WorkerWidgetProvider and then tries to pin a widget, showing a guide dialog when that fails.
 */
package com.raldador.cutepet.ui.widget.worker

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldador.cutepet.bean.WidgetType
import com.raldador.cutepet.databinding.ActivityWidgetWorkSetBinding
import com.raldador.cutepet.event.BizEventHelper
import com.raldador.cutepet.ui.widget.BaseWidgetSetActivity
import com.raldador.cutepet.ui.widget.adapter.BannerIndicatorAdapter
import com.raldador.cutepet.ui.widget.adapter.BannerWorkerAdapter
import com.raldador.cutepet.ui.widget.adapter.ClickCallback
import com.raldador.cutepet.ui.widget.adapter.ColorAdapter
import com.raldador.cutepet.ui.widget.adapter.WorkDayAdapter
import com.raldador.cutepet.ui.widget.adapter.WorkDayItemDecoration
import com.raldador.cutepet.ui.widget.adapter.WorkerFontAdapter
import com.raldador.cutepet.ui.widget.helper.WidgetHelper
import com.raldador.cutepet.ui.widget.vm.WidgetWorkSetVM
import com.raldador.cutepet.ui.widget.widget_provider.provider.worker.WorkerWidgetProvider

/**
 * The work-day calendar widget's set-up screen. The banner previews the style, one page per
 * weekday from Monday; saving stores the style, redraws placed widgets and asks to pin a new one.
 */
class WidgetWorkSetActivity :
    BaseWidgetSetActivity<ActivityWidgetWorkSetBinding, WidgetWorkSetVM>() {
    /**
     * Seven labels, Monday first. The banner and its indicator get this same list, so they have
     * the same number of pages.
     */
    private val weekDays = mutableListOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    /**
     * lateinit: initBanner sets it before initViews registers the observer that uses it.
     */
    private lateinit var bannerAdapter: BannerWorkerAdapter

    override fun initViews() {
        binding.layoutTitle.backImg.setOnClickListener {
            finish()
        }
        binding.layoutTitle.titleText.text = WidgetType.WORKER.widgetName
        binding.btnSave.setOnClickListener {
            saveWidgetSet()
        }

        // The style must be loaded before the adapters read it.
        vm.initData()
        val entity = vm.getCacheEntity()
        initBanner()

        // Each click hands back the whole BooleanArray of days, and that array is passed on as is
        // through setCache(workDay = ...).
        val workDayAdapter = WorkDayAdapter(this, object : ClickCallback<BooleanArray> {
            override fun onItemClick(position: Int, value: BooleanArray?) {
                vm.setCache(workDay = value)
            }
        })
        // Seeded from the same cached entity that the two colour lists below take their starting
        // index from.
        workDayAdapter.initData(entity)
        binding.rvWorkday.addItemDecoration(WorkDayItemDecoration())
        initList(binding.rvWorkday, workDayAdapter)

        // Each colour list starts at the index the cached entity gives for its colour. A pick
        // writes only its own field through a named setCache argument, so background and text
        // colours stay independent.
        initList(binding.rvBackground, ColorAdapter(this, entity.getBgColorIndex(), object : ClickCallback<String> {
            override fun onItemClick(position: Int, value: String?) {
                vm.setCache(bgColor = value)
            }
        }))
        initList(binding.rvText, ColorAdapter(this, entity.getFontColorIndex(), object : ClickCallback<String> {
            override fun onItemClick(position: Int, value: String?) {
                vm.setCache(fontColor = value)
            }
        }))
        // Unlike the other pickers, the font list gets nothing from the cached entity.
        initList(binding.rvMoreFont, WorkerFontAdapter(this, object : ClickCallback<String> {
            override fun onItemClick(position: Int, value: String?) {
                vm.setCache(font = value)
            }
        }))

        // LiveData delivers its current value once the activity is active, so bannerAdapter must
        // already be set by initBanner above.
        vm.entityLD.observe(this) {
            bannerAdapter.setWorkerStyleEntity(it)
        }
    }

    private fun initBanner() {
        bannerAdapter = BannerWorkerAdapter(this)
        bannerAdapter.setDatas(weekDays)
        binding.banner.addBannerLifecycleObserver(this).setAdapter(bannerAdapter)

        val indicatorAdapter = BannerIndicatorAdapter(this)
        indicatorAdapter.setDatas(weekDays)
        binding.bannerBelow.addBannerLifecycleObserver(this).setAdapter(indicatorAdapter)
    }

    /**
     * All four pickers scroll sideways.
     */
    private fun initList(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    private fun saveWidgetSet() {
        // The style is saved before the redraw broadcast and the pin request, so both of them come
        // after the edit just made.
        vm.cacheStorage()
        // Widgets already on the home screen redraw in the saved style.
        sendBroadcast(
            Intent(this, WorkerWidgetProvider::class.java)
                .setAction(WorkerWidgetProvider.workerUpdateFromApp)
        )
        // On a false result, the guide dialog shows and the add click is logged with false. On
        // true, nothing more happens here.
        val result = WidgetHelper.addWidgetDesktop(
            this,
            WorkerWidgetProvider::class.java,
            WidgetType.WORKER.type
        )
        if (!result) {
            // 展示添加说明
            showCourseDialog()
            // 添加小组件埋点
            BizEventHelper.onAddWidgetClick(false, WidgetType.WORKER)
        }
    }
}
