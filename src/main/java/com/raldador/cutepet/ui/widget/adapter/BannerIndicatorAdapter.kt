/*
 * Shows banner pages that each inflate the same indicator layout and ignore their data and
 * position, so every page looks alike; the base class starts with a null data list.
 */
package com.raldador.cutepet.ui.widget.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldador.cutepet.R
import com.youth.banner.adapter.BannerAdapter

class BannerIndicatorAdapter(val context: Context) :
    BannerAdapter<String, BannerIndicatorAdapter.ViewHolder>(null) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_widget_work_indicator, parent, false)
        return ViewHolder(view)
    }

    /**
     * Left empty on purpose in effect: nothing in the page depends on the data string, the
     * position or the page count.
     */
    override fun onBindView(holder: ViewHolder?, data: String?, position: Int, size: Int) {}

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}
}
