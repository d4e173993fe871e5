/*
 * Bottom sheet that lists either pet homes or friends, chosen by the integer "type" argument and
 * checked through WidgetType. init() runs initData() before initViews(), because the views read
 * type and the lists unpacked from arguments. In pet mode, tapping an item dismisses and reports
 * that pet home through petSelListener. In state mode, selections build up in FriendAdapter and
 * are reported once, from onDismiss, through friendSelListener. Tapping the background or the top
 * house icon dismisses.
 */
package com.raldador.cutepet.widget

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.cutepet.R
import com.raldador.cutepet.bean.FriendEntity
import com.raldador.cutepet.bean.PetHomeEntity
import com.raldador.cutepet.bean.WidgetType
import com.raldador.cutepet.databinding.DialogPetHomeListBinding
import com.raldador.cutepet.ui.widget.adapter.FriendAdapter
import com.raldador.cutepet.ui.widget.adapter.PetHomeDetailAdapter
import com.raldador.cutepet.ui.widget.helper.WidgetDataHelper
import com.raldador.cutepet.utils.ScreenUtils

class PetHomeListDialog : BaseDialogFragment<DialogPetHomeListBinding>() {
    override fun getInflate(): (LayoutInflater) -> DialogPetHomeListBinding {
        return DialogPetHomeListBinding::inflate
    }

    /**
     * Stays 0 when arguments are missing. A type matching neither WidgetType check leaves the
     * recycler without an adapter, so the list is empty.
     */
    private var type = 0
    private var mPetList: List<PetHomeEntity>? = null
    private var mFriendList: List<FriendEntity>? = null
    var friendSelListener: ((List<FriendEntity>, Int) -> Unit)? = null
    var petSelListener: ((PetHomeEntity) -> Unit)? = null
    private var mFriendAdapter: FriendAdapter? = null
    private var mPetAdapter: PetHomeDetailAdapter? = null

    override fun init() {
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)
        initData()
        initViews()

    }

    private fun initViews() {

        binding.clBg.setOnClickListener {
            dismiss()
        }
        binding.ivTopHouse.setOnClickListener {
            dismiss()
        }
        // The container takes 72% of screen height, e.g. 2000 px gives 1440 px.
        binding.clContainer.layoutParams.height =
            (ScreenUtils.getScreenHeight(requireContext()) * 0.72).toInt()
        if (WidgetType.isWidgetPet(type)) {
            binding.ivTopHouse.visibility = View.VISIBLE

            // Dismisses before calling petSelListener with the tapped pet home.
            mPetAdapter = PetHomeDetailAdapter(requireActivity) {
                dismiss()
                petSelListener?.invoke(it)
            }
            binding.recycler.adapter = mPetAdapter
            // Also passes the pet id that WidgetDataHelper holds for the converted widget type.
            mPetAdapter?.setDataList(mPetList, WidgetDataHelper.getPetIdByType(WidgetType.convertByType(type)))
        } else if (WidgetType.isWidgetState(type)) {
            binding.ivTopHouse.visibility=View.INVISIBLE
            mFriendAdapter=FriendAdapter(requireActivity)
            binding.recycler.adapter=mFriendAdapter
            binding.recycler.itemAnimator=null
            // Counts the friend ids cached for this widget size. A null list or an unrecognized
            // type gives 0.
            val friendSize=when(type){
                WidgetType.STATE_SMALL.type->WidgetDataHelper.getCacheAll().smallFriendIds?.size ?: 0
                WidgetType.STATE_MIDDLE.type->WidgetDataHelper.getCacheAll().mediumFriendIds?.size ?: 0
                WidgetType.STATE_BIG.type->WidgetDataHelper.getCacheAll().largeFriendIds?.size ?: 0
                else->{0}
            }
            mFriendAdapter?.setDataList(mFriendList,friendSize)
        }
        binding.recycler.layoutManager = LinearLayoutManager(requireActivity)
    }

    private fun initData() {
        arguments?.let {
            type = it.getInt("type")
            mPetList = it.getParcelableArrayList("petHomeList")
            mFriendList = it.getParcelableArrayList("friendList")
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only state mode reports here, since pet choices go out in the item callback. Every
        // dismissal path, the background tap included, reports the current selection, which may be
        // empty.
        if (WidgetType.isWidgetState(type)) {
            try {
                val selList=ArrayList<FriendEntity>()
                mFriendAdapter?.list?.forEach {
                    if(it.isSelect){
                        selList.add(it)
                    }
                }
                // With no adapter, the list is empty and the count is 0.
                friendSelListener?.invoke(selList, mFriendAdapter?.selSize ?: 0)
            } catch (e: Exception) {

            }
        }
    }

    override fun setListeners() {

    }

    override fun onClick(v: View?) {

    }
}
