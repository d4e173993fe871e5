/*
 * Lists one swatch per WorkColorEnum entry and marks the selected index with a visible backdrop.
 * selIndex is the adapter's only state. A click on either view moves the selection and rebinds
 * both the old and new rows. It then reports the position and WorkColorEnum's color string for it
 * through the callback.
 */
package com.raldador.cutepet.ui.widget.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.cutepet.R
import com.raldador.cutepet.base.BaseAdapter
import com.raldador.cutepet.ui.widget.entity.WorkColorEnum

/**
 * The selIndex given here is shown as selected; a value outside 0 until getColorSize() marks no
 * row until the first click.
 */
class ColorAdapter(private val activity: Activity, private var selIndex: Int, private val clickCallback: ClickCallback<String>) : BaseAdapter<ColorAdapter.Holder>(activity) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            LayoutInflater.from(activity).inflate(R.layout.item_work_day_color, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return WorkColorEnum.getColorSize()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val colorRes = WorkColorEnum.getColorRes(position)
        val isSel = selIndex == position
        if (isSel) {
            holder.bgColor.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the backdrop's layout space, so swatches do not shift when the
            // selection moves.
            holder.bgColor.visibility = View.INVISIBLE
        }
        // Position 0 shows the transparent-pattern drawable instead of its enum color resource.
        holder.ivColor.setImageResource(if (position == 0) R.drawable.img_worker_color_transparent else colorRes)
        val clickListener = View.OnClickListener {
            // Example: with selIndex 2, clicking row 5 rebinds rows 5 and 2, then reports (5,
            // getColorStr(5)); clicking the selected row rebinds it twice and still reports.
            val oldIndex = selIndex
            selIndex = position
            notifyItemChanged(position)
            notifyItemChanged(oldIndex)
            clickCallback.onItemClick(position, WorkColorEnum.getColorStr(position))
        }
        holder.bgColor.setOnClickListener(clickListener)
        holder.ivColor.setOnClickListener(clickListener)
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val bgColor: View = view.findViewById(R.id.iv_sel_bg)
        val ivColor: ImageView = view.findViewById(R.id.iv_color)
    }
}
