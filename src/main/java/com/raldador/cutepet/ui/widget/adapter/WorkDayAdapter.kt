/*
 * Shows the seven weekdays, Monday to Sunday, as toggle chips built from a WorkerStyleEntity.
 * initData must run before the RecyclerView asks for the item count, because dataList is lateinit
 * and reading it unset throws. Each tap flips that day in place, sends all seven flags to the
 * callback and redraws that one row.
 */
package com.raldador.cutepet.ui.widget.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.raldador.cutepet.R
import com.raldador.cutepet.base.BaseAdapter
import com.raldador.cutepet.ui.widget.entity.WorkDayEntity
import com.raldador.cutepet.ui.widget.entity.WorkerStyleEntity

class WorkDayAdapter(private val activity: Activity, private val clickCallback: ClickCallback<BooleanArray>) : BaseAdapter<WorkDayAdapter.Holder>(activity) {
    private lateinit var dataList: List<WorkDayEntity>

    /**
     * Index 0 is Monday and 6 is Sunday, so the list order matches the array later sent to the
     * callback. For example, Monday and Friday on gives [true,false,false,false,true,false,false].
     */
    fun initData(entity: WorkerStyleEntity) {
        dataList = mutableListOf(
                WorkDayEntity("周一", entity.isWorkDay(0)),
                WorkDayEntity("周二", entity.isWorkDay(1)),
                WorkDayEntity("周三", entity.isWorkDay(2)),
                WorkDayEntity("周四", entity.isWorkDay(3)),
                WorkDayEntity("周五", entity.isWorkDay(4)),
                WorkDayEntity("周六", entity.isWorkDay(5)),
                WorkDayEntity("周日", entity.isWorkDay(6))
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_work_day, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entity = dataList[position]

        // Selected days get a green background and text and unselected days get grey. Both
        // branches set both, so a recycled view never keeps its old look.
        if (entity.isSel) {
            holder.bgView.setBackgroundResource(R.drawable.shape_corner_green)
            holder.tvDay.setTextColor(ContextCompat.getColor(activity, R.color.color_text_green_work_day))
        } else {
            holder.bgView.setBackgroundResource(R.drawable.shape_corner_grey)
            holder.tvDay.setTextColor(ContextCompat.getColor(activity, R.color.color_text_grey_bbb))
        }
        holder.tvDay.text = entity.whichDay

        holder.bgView.setOnClickListener { v ->
            entity.isSel = !entity.isSel
            clickCallback.onItemClick(position, dataList.map { it.isSel }.toBooleanArray())
            notifyItemChanged(position)
        }
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val bgView: View = view.findViewById(R.id.fl_container)
        val tvDay: TextView = view.findViewById(R.id.tv_nick_name)
    }
}
