/*
 * Renders banner pages that preview a work-widget style. Each page takes its weekday text and
 * background picture from the current style entity by page position, and shares one date string.
 * It also applies the entity's font color, a background color looked up in WorkColorEnum by index,
 * and a font file loaded from assets. The data strings are never read, so only the page count and
 * positions matter. Swapping the style through setWorkerStyleEntity rebinds every page.
 */
package com.raldador.cutepet.ui.widget.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.cutepet.R
import com.raldador.cutepet.ui.widget.entity.WorkColorEnum
import com.raldador.cutepet.ui.widget.entity.WorkerStyleEntity
import com.raldador.cutepet.ui.widget.helper.WorkerWidgetHelper
import com.raldador.cutepet.utils.Utils
import com.youth.banner.adapter.BannerAdapter

class BannerWorkerAdapter(
    val context: Context,
) : BannerAdapter<String, BannerWorkerAdapter.ViewHolder>(null) {

    /**
     * Formatted once when the adapter is built and reused for every page.
     */
    val day: String = Utils.getDottedDayFromTimeMillis(System.currentTimeMillis())
    /**
     * Starts from the style WorkerWidgetHelper returns and is read on every bind, so all pages
     * follow whatever entity is set here.
     */
    var entity: WorkerStyleEntity = WorkerWidgetHelper.getWidgetStyle()

    fun setWorkerStyleEntity(entity: WorkerStyleEntity) {
        this.entity = entity
        // A full refresh is needed because every page, not just one, reads the replaced entity.
        notifyDataSetChanged()
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_widget_work, parent, false)
        return ViewHolder(view)
    }

    override fun onBindView(holder: ViewHolder?, data: String?, position: Int, size: Int) {
        holder?.apply {
            tvWeekday.text = entity.getTodayText(position)
            tvDay.text = day
            ivBgPic.setImageResource(entity.getTodayImg(position))

            // The font color string must be in a form Color.parseColor accepts, such as #RRGGBB or
            // #AARRGGBB, because this call sits outside the try below.
            tvWeekday.setTextColor(Color.parseColor(entity.getFontColor()))
            tvDay.setTextColor(Color.parseColor(entity.getFontColor()))
            ivBgColor.setBackgroundResource(WorkColorEnum.getColorRes(entity.getBgColorIndex()))
            val fontName = entity.font
            // createFromAsset throws when the asset path cannot be opened; the exception is only
            // printed, so the views keep whatever typeface a recycled holder already had.
            try {
                val typeface = Typeface.createFromAsset(context.assets, fontName)
                typeface?.let {
                    tvDay.typeface = it
                    tvWeekday.typeface = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivBgColor: ImageView = view.findViewById(R.id.iv_bg_color)
        val ivBgPic: ImageView = view.findViewById(R.id.iv_bg_pic)
        val tvWeekday: TextView = view.findViewById(R.id.tv_weekday)
        val tvDay: TextView = view.findViewById(R.id.tv_day)
    }
}
