/*
 * Feeds a RecyclerView with a fixed list of three rows for the add-friend dialog. Each row shows a
 * single image chosen by its position.
 */
package com.raldador.cutepet.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.raldador.cutepet.R
import com.raldador.cutepet.base.BaseAdapter

/**
 * 添加好友弹窗-微件介绍的适配器
 */
class FriendWgtAdapter(private val activity: Activity) : BaseAdapter<FriendWgtAdapter.InnerHolder>(activity) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerHolder {
        // attachToRoot is false, which leaves attaching the row to the RecyclerView.
        val view = LayoutInflater.from(activity).inflate(R.layout.item_friend_wgt_dlg, parent, false)
        return InnerHolder(view)
    }

    override fun getItemCount(): Int {
        // Fixed count, so only positions 0 to 2 are ever bound.
        return 3
    }

    override fun onBindViewHolder(holder: InnerHolder, position: Int) {
        // Position 0 shows the small image, 1 the middle and 2 the big one. The other two are
        // hidden, so a recycled row never shows two images.
        holder.ivSmall.visibility = if (position == 0) View.VISIBLE else View.GONE
        holder.ivMid.visibility = if (position == 1) View.VISIBLE else View.GONE
        holder.ivBig.visibility = if (position == 2) View.VISIBLE else View.GONE
    }

    inner class InnerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivSmall: ImageView = view.findViewById(R.id.iv_wgt_small)
        val ivMid: ImageView = view.findViewById(R.id.iv_wgt_middle)
        val ivBig: ImageView = view.findViewById(R.id.iv_wgt_big)
    }

}
