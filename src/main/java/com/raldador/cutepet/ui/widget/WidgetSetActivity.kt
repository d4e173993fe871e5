/*
 * Setup screen for one pet or state widget, chosen by an int type extra. The start method packs
 * the type, initIntent reads it back and converts it, and initViews builds the labels for that
 * type before calling initLiveData. initLiveData attaches the observers and then asks the VM to
 * initialise and load. A choice made in PetHomeListDialog goes into the VM setters, and the
 * selection comes back through LiveData to update the name label and the widgetDemo preview.
 * widgetCourseLD shows the course dialog and sends a tracking event.
 */
package com.raldador.cutepet.ui.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.raldador.cutepet.bean.WidgetType
import com.raldador.cutepet.databinding.ActivityWidgetSetBinding
import com.raldador.cutepet.event.BizEventHelper
import com.raldador.cutepet.ui.widget.vm.WidgetSetVM
import com.raldador.cutepet.widget.PetHomeListDialog
import java.lang.ref.WeakReference

class WidgetSetActivity : BaseWidgetSetActivity<ActivityWidgetSetBinding, WidgetSetVM>() {
    /**
     * The raw int is kept for VM calls and dialog arguments, and wgtType holds its converted form;
     * both stay INVALID if no extra arrives.
     */
    private var type: Int = WidgetType.INVALID.type
    private var wgtType: WidgetType = WidgetType.INVALID

    companion object {
        fun start(context: Context?, widgetType: WidgetType) {
            // A null context makes the call return without doing anything.
            context ?: return

            val intent = Intent(context, WidgetSetActivity::class.java)
            intent.putExtra("type", widgetType.type)
            context.startActivity(intent)
        }
    }

    override fun initIntent() {
        super.initIntent()

        // A null intent and a missing extra both fall back to INVALID's type.
        type = intent?.getIntExtra("type", WidgetType.INVALID.type) ?: WidgetType.INVALID.type
        wgtType = WidgetType.convertByType(type)
    }

    private fun initLiveData() {
        vm.petHomeListLD.observe(this) {

        }
        vm.friendListLD.observe(this) {

        }
        vm.widgetCourseLD.observe(this) {
            // 展示添加说明
            showCourseDialog()
            // 添加小组件埋点
            sendEventTrack()
        }
        vm.selFriendLD.observe(this) {
            // A null or empty selection clears both the preview and the label.
            if (it.isNullOrEmpty()) {
                binding.widgetDemo.refresh(friendEntity = null)
                binding.tvSelName.text = ""
            } else {
                // Each nickname is followed by a space, so "Mo" and "Pip" give "Mo Pip " with a
                // trailing space.
                var selStr = ""
                it.forEach { entity ->
                    selStr += entity.nickName + " "
                }
                binding.tvSelName.text = selStr
            }
        }
        // Only the first detail entry drives the preview, and an empty list leaves the preview as
        // it was.
        vm.selFriendDetailLD.observe(this) {
            if (!it.isNullOrEmpty()) {
                binding.widgetDemo.refresh(friendEntity = it[0])
            }
        }
        vm.selPetLD.observe(this) {
            binding.tvSelName.text = it?.name ?: ""
            binding.widgetDemo.refresh(it)
        }

        // These calls run only after every observer above is attached; initData gets the enum and
        // requestData gets the raw int.
        vm.initData(wgtType)
        vm.requestData(type)
    }

    // 添加小组件埋点
    private fun sendEventTrack() {
        if (WidgetType.isWidgetPet(type)) {
            val petHome = vm.getSelPetHome()
            var petTypeStr = ""
            if (petHome != null) {
                // The first match among hasDog, hasCat and hasTuan wins, so a home with both a dog
                // and a cat reports the dog label; no home or no match sends an empty string.
                petTypeStr =
                    if (petHome.hasDog())
                        "狗"
                    else if (petHome.hasCat())
                        "猫"
                    else if (petHome.hasTuan())
                        "团"
                    else ""
            }
            // Both branches pass false, and only pet widgets add the pet label.
            BizEventHelper.onAddWidgetClick(
                false,
                wgtType,
                petTypeStr
            )
        } else {
            BizEventHelper.onAddWidgetClick(
                false,
                wgtType
            )
        }
    }

    override fun initViews() {
        binding.layoutTitle.titleText.visibility = View.GONE
        binding.layoutTitle.backImg.setOnClickListener {
            finish()
        }
        binding.btnSubmit.setOnClickListener {
            vm.saveWidgetSet(this, type)
        }
        binding.llWidgetSelBlock.setOnClickListener {
            showDialog()
        }
        binding.tvWidget.text = wgtType.widgetName
        // A type that is neither state nor pet, such as INVALID, leaves tvSelPetHome unchanged.
        if (WidgetType.isWidgetState(type)) {
            initFriendViews()
        } else if (WidgetType.isWidgetPet(type)) {
            initPetViews()
        }

        // The style is set before the first refresh, and initLiveData runs last so its observers
        // find the views ready.
        binding.widgetDemo.setStyle(wgtType)
        binding.widgetDemo.refresh()

        initLiveData()
    }

    private fun initPetViews() {
        binding.tvSelPetHome.text = "选择关联小窝"
    }

    private fun initFriendViews() {
        binding.tvSelPetHome.text = "选择关注的好友"
    }

    private var mDialog: WeakReference<PetHomeListDialog>? = null
    private fun showDialog() {
        mDialog?.get()?.let {
            if (it.isShowing)
                return
        }
        val dialog = PetHomeListDialog()
        // The dialog's callbacks only forward into the VM, and the screen updates through the
        // selection observers.
        dialog.petSelListener = {
            vm.setSelPetHome(it)
        }
        dialog.friendSelListener = { list, _ ->
            vm.setSelFriend(list)
        }
        // The dialog gets the type and one list: friends for state widgets, and pet homes for
        // every other type.
        dialog.arguments = Bundle().apply {
            putInt("type", type)
            if (WidgetType.isWidgetState(type)) {
                putParcelableArrayList("friendList", vm.getFriendList())
            } else {
                putParcelableArrayList("petHomeList", vm.getPetHomeList())
            }
        }
        mDialog = WeakReference(dialog)
        mDialog?.get()?.show(supportFragmentManager)
    }
}
