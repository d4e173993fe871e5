/*
 * Shows a friend picker whose adapter position 0 is an extra "all users" row, so data index equals
 * position minus 1. Selection lives both in each entity's isSelect flag and in the selSize
 * counter. A single-row click toggles one entity, adjusts selSize within 0..list.size, and rebinds
 * that row and row 0. The all row sets or clears every entity. setDataList must be given a selSize
 * that matches the selected entities, because the adapter trusts it and never counts.
 */
package com.raldador.cutepet.ui.widget.adapter

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raldador.cutepet.R
import com.raldador.cutepet.base.BaseAdapter
import com.raldador.cutepet.bean.FriendEntity
import com.raldador.cutepet.utils.BitmapUtil
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.Utils
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

class FriendAdapter(private val activity: Activity) : BaseAdapter<FriendAdapter.Holder>(activity) {

    var list = ArrayList<FriendEntity>()
    /**
     * Only the methods in this class keep this in step with the isSelect flags; isSelAll compares
     * it with list.size.
     */
    var selSize: Int = 0  // 已选中的用户数量
        private set

    /**
     * 设置数据源
     */
    fun setDataList(dataList: List<FriendEntity>?, selSize: Int) {
        // Entries are copied by reference into the adapter's own list, so toggling isSelect here
        // also changes the caller's entity objects.
        list.clear()
        dataList?.let {
            list.addAll(it)
        }
        this.selSize = selSize
        notifyDataSetChanged()
    }

    /**
     * 单个选择：
     * 1、单个选中数+1；否则-1
     * 2、超过总数：用总数；小于0：置0
     */
    private fun changeSelSizeSingle(isSel: Boolean) {
        // Example: with 3 friends and selSize 3, a toggle that selects gives 4, clamped back to 3.
        selSize += if (isSel) 1 else -1
        if (selSize > list.size) {
            selSize = list.size
        } else if (selSize < 0) {
            selSize = 0
        }
    }

    /**
     * 全选： 总数
     * 全不选：0
     */
    private fun changeSelSizeAll(isSel: Boolean) {
        selSize = if (isSel) list.size else 0
    }

    /**
     * 刷新单个用户选择
     */
    private fun changeItemSelect(dataPos: Int, adapterPos: Int) {
        // If dataPos is out of range, list[dataPos] throws before anything changes, and the empty
        // catch leaves the state as it was.
        try {
            val friendEntity = list[dataPos]
            val isSelNow = friendEntity.isSelect
            friendEntity.isSelect = !isSelNow
            changeSelSizeSingle(!isSelNow)
            notifyItemChanged(adapterPos)
            // Row 0 is rebound because its "all selected" look depends on selSize.
            notifyItemChanged(0)
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            LayoutInflater.from(activity).inflate(R.layout.item_widget_sel_friend, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // An empty list shows no rows at all, not even the all row; 3 friends give 4 rows.
        return if (list.size == 0) 0 else list.size + 1
    }

    /**
     * 全选：选择数等于总数
     */
    private fun isSelAll(): Boolean {
        // With an empty list, 0 == 0 gives true, but no row is shown then.
        return selSize == list.size
    }

    /**
     * 设置全部用户一项
     */
    private fun setUpAllUser(holder: Holder) {
        // 加载头像和名字
        Glide.with(activity).load(R.drawable.icon_friend_list_all)
            .transform(
                CropCircleWithBorderTransformation(Utils.dp2px(1f), Color.parseColor("#FF8E735D"))
            )
            .into(holder.ivHead)
        holder.tvNickName.text = "全部用户"

        // 刷新选择状态
        if (isSelAll()) {
            holder.ivSel.visibility = View.VISIBLE
            holder.llContainer.setBackgroundResource(R.drawable.shape_radius_gray_f9d5c7)
        } else {
            holder.ivSel.visibility = View.GONE
            holder.llContainer.setBackgroundResource(R.drawable.shape_radius_gray_ed)
        }

        // 事件
        holder.llContainer.setOnClickListener {
            // Example: with 2 of 3 selected, isSelAll is false, so every entity is selected and
            // selSize becomes 3; with 3 of 3, all are cleared.
            val isAll = !isSelAll()
            refreshAllState(isAll)
        }
    }

    /**
     * 刷新全部状态
     */
    private fun refreshAllState(isSel: Boolean) {
        for (entity in list) {
            entity.isSelect = isSel
        }
        changeSelSizeAll(isSel)
        // Every row's check mark may change, so the whole list is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (position == 0) {
            setUpAllUser(holder)
        } else {
            // dataPos 从 0 开始，position 从 1 开始
            val dataPos = position - 1
            // Adapter position 1 maps to list[0].
            val entity = list[dataPos]
            setUpNormal(entity, holder, dataPos, position)
        }
    }

    /**
     * 加载用户信息
     */
    private fun setUpNormal(entity: FriendEntity, holder: Holder, dataPos: Int, adapterPos: Int) {
        BitmapUtil.loadCircle(
            activity,
            Configs.getImgUrl(entity.headBig),
            borderWidth = 2f,
            borderColor = "#ffffff",
            imageView = holder.ivHead,
            defaultRes = BitmapUtil.defHead
        )
        holder.tvNickName.text = entity.nickName

        if (entity.isSelect) {
            holder.ivSel.visibility = View.VISIBLE
            holder.llContainer.setBackgroundResource(R.drawable.shape_radius_gray_f9d5c7)
        } else {
            holder.ivSel.visibility = View.GONE
            holder.llContainer.setBackgroundResource(R.drawable.shape_radius_gray_ed)
        }

        // dataPos and adapterPos are captured at bind time; the listener is set again on each
        // rebind.
        holder.llContainer.setOnClickListener {
            changeItemSelect(dataPos, adapterPos)
        }
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val llContainer: View = view.findViewById(R.id.ll_container)
        val ivHead: ImageView = view.findViewById(R.id.iv_head_icon)
        val tvNickName: TextView = view.findViewById(R.id.tv_nick_name)
        val ivSel: ImageView = view.findViewById(R.id.iv_sel)
    }
}
