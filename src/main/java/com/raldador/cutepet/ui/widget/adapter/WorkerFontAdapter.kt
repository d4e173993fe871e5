/*
 * Lists the three worker-widget fonts, each drawn in its own typeface, and keeps one of them
 * selected. The starting selection is the font in the stored widget style. A tap moves the
 * selection, redraws the old and new rows, and reports the position and font name to the callback.
 * The font files are read from the app's assets by the names held in each FontBean.
 */
package com.raldador.cutepet.ui.widget.adapter

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.raldador.cutepet.R
import com.raldador.cutepet.base.BaseAdapter
import com.raldador.cutepet.ui.widget.entity.WorkerStyleEntity
import com.raldador.cutepet.ui.widget.helper.WorkerWidgetHelper

/**
 * 字体选择列表
 */
class WorkerFontAdapter(private val activity: Activity, private val clickCallback: ClickCallback<String>) : BaseAdapter<WorkerFontAdapter.Holder>(activity) {
    private var dataList: MutableList<FontBean>? = null
    private var mSelIndex = 0  //默认是0

    init {
        dataList = mutableListOf()
        dataList?.add(FontBean(WorkerStyleEntity.FONT_0))
        dataList?.add(FontBean(WorkerStyleEntity.FONT_1))
        dataList?.add(FontBean(WorkerStyleEntity.FONT_2))
        // If the saved font matches none of the three, indexOfFirst gives -1 (the ?: only covers a
        // null list), so no row is marked until one is tapped.
        mSelIndex = dataList?.indexOfFirst { it.fontName == WorkerWidgetHelper.getWidgetStyle().font }?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_work_font, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return dataList?.size?:0
    }


    override fun onBindViewHolder(holder: Holder, position: Int) {
        val isSel = mSelIndex == position
        val fontBean: FontBean? = dataList?.get(position)

        if (isSel) {
            holder.container.setBackgroundResource(R.drawable.shape_rect_corner_green)
            holder.font.setTextColor(ContextCompat.getColor(activity, R.color.color_text_green_work_day))
        } else {
            holder.container.setBackgroundResource(R.drawable.shape_rect_corner_grey)
            holder.font.setTextColor(ContextCompat.getColor(activity, R.color.color_text_grey_bbb))
        }

        // createFromAsset throws when the asset cannot be opened. The catch only logs it, and the
        // row keeps whatever typeface its view already had.
        try {
            val typeface = Typeface.createFromAsset(activity.assets, fontBean?.fontName)
            typeface?.run {
                holder.font.typeface = typeface
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both the old and the new row are notified, so the first loses its green look and the
        // second gains it. For example, moving from 0 to 2 rebinds rows 0 and 2.
        holder.font.setOnClickListener { v ->
            val oldPos = mSelIndex
            mSelIndex = position
            notifyItemChanged(oldPos)
            notifyItemChanged(position)
            clickCallback.onItemClick(position, fontBean?.fontName)
        }
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val container: RelativeLayout = view.findViewById(R.id.fl_container)
        val font: TextView = view.findViewById(R.id.tv_font)
    }

    inner class FontBean(var fontName: String?) {

    }
}
