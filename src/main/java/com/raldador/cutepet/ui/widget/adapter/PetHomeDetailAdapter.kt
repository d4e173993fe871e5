/*
 * Shows a list of pet homes, each row with its name, the days since it was built, an icon for each
 * kind of pet it holds and a selected or unselected mark. Callers pass in the rows and the chosen
 * id through setDataList, which replaces the whole list and redraws every row. onBindViewHolder
 * then compares each row's id with that id. A tap only hands the row's entity to the optional
 * listener; the mark moves only when setDataList is called again with a new id.
 */
package com.raldador.cutepet.ui.widget.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.raldador.cutepet.R
import com.raldador.cutepet.base.BaseAdapter
import com.raldador.cutepet.bean.PetHomeEntity

/**
 * 家园详情布局
 */
class PetHomeDetailAdapter(private val activity: Activity, private val clickListener: ((PetHomeEntity) -> Unit)?) : BaseAdapter<PetHomeDetailAdapter.Holder>(activity) {
    var list: ArrayList<PetHomeEntity> = ArrayList()
    private var selPetId: Int? = null

    /**
     * The list is cleared first, so a null dataList leaves it empty. The id is stored before
     * notifyDataSetChanged, so every rebind sees the new selection.
     */
    fun setDataList(dataList: List<PetHomeEntity>?, selPetId: Int?) {
        list.clear()
        this.selPetId = selPetId
        dataList?.let {
            list.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_widget_sel_pet_home_detail, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entity = list[position]

        holder.tvHomeName.text = entity.name
        holder.tvHomeTime.text = "小窝建成${entity.homeCreateDays}天"
        // Each of the five pet icons is shown or set GONE (taking no space) by its own has check,
        // so a home with no pets shows only its name and day count.
        holder.petCat.visibility = if (entity.hasCat()) View.VISIBLE else View.GONE
        holder.petTuan.visibility = if (entity.hasTuan()) View.VISIBLE else View.GONE
        holder.petDog.visibility = if (entity.hasDog()) View.VISIBLE else View.GONE
        holder.petRagDoll.visibility = if (entity.hasRagDoll()) View.VISIBLE else View.GONE
        holder.petRabbit.visibility = if (entity.hasRabbit()) View.VISIBLE else View.GONE

        val isSel = entity.id == selPetId
        holder.ivSel.setImageResource(if (isSel) R.drawable.icon_pet_home_sel else R.drawable.icon_pet_home_un_sel)

        // The listener is set again on every bind and replaces the one left by a recycled view's
        // earlier entity. With a null clickListener a tap does nothing.
        holder.llContainer.setOnClickListener {
            clickListener?.invoke(entity)
        }
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val llContainer: View = view.findViewById(R.id.ll_container)
        val ivSel: ImageView = view.findViewById(R.id.iv_icon_sel)
        val tvHomeName: TextView = view.findViewById(R.id.tv_pet_home_name)
        val tvHomeTime: TextView = view.findViewById(R.id.tv_pet_home_time)

        val petCat: View = view.findViewById(R.id.iv_pet_cat)
        val petTuan: View = view.findViewById(R.id.iv_pet_tuan)
        val petDog: View = view.findViewById(R.id.iv_pet_dog)
        val petRagDoll: View = view.findViewById(R.id.iv_pet_ragdoll)
        val petRabbit: View = view.findViewById(R.id.iv_pet_rabbit)
    }
}
