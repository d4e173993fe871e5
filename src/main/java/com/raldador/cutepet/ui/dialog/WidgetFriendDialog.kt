/*
 * Previews the friend-status widget in three sizes on a ViewPager2 that only the arrow buttons can
 * move, because swiping is off. On each page change, the callback labels the size and hides the
 * arrow at either end. Confirming maps the current page to a WidgetType, opens WidgetSetActivity
 * with it and closes the dialog. Pages 0 and 1 mean small and middle, and any other page means
 * big.
 */
package com.raldador.cutepet.ui.dialog

import android.app.Activity
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.raldador.cutepet.bean.WidgetType
import com.raldador.cutepet.databinding.DialogWidgetFriendBinding
import com.raldador.cutepet.ui.dialog.abs.AbsDialog
import com.raldador.cutepet.ui.widget.WidgetSetActivity

class WidgetFriendDialog(activity: Activity) : AbsDialog<DialogWidgetFriendBinding>(activity) {
    /**
     * Assigned in initViews; touching it before then throws.
     */
    private lateinit var mAdapter: FriendWgtAdapter

    override fun initViews() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.tvThinkLater.setOnClickListener {
            dismiss()
        }
        binding.btnAdd.setOnClickListener {
            confirm()
        }
        mAdapter = FriendWgtAdapter(activity)
        binding.viewPager.adapter = mAdapter
        // With swiping off, the arrow buttons are the only way to change page.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val  wgtType = when(position){
                    0->"小"
                    1-> "中"
                    else->  "大"
                }
                binding.tvWidgetTip.text = "好友状态-${wgtType}组件"
                // Both arrows are made visible first and then only the edge one is hidden, so
                // moving away from an end brings its arrow back.
                binding.ivLeft.visibility = View.VISIBLE
                binding.ivRight.visibility = View.VISIBLE
                when (position) {
                    0 -> {
                        binding.ivLeft.visibility = View.INVISIBLE
                    }
                    // Position 2 is treated as the last page, matching the three sizes.
                    2 -> {
                        binding.ivRight.visibility = View.INVISIBLE
                    }
                }
            }
        })

        binding.ivLeft.setOnClickListener {
            //用于viemPager滑动到左边的一个item
            clickLeft()
        }

        binding.ivRight.setOnClickListener {
            //用于viemPager滑动到右边的一个item
            clickRight()
        }
    }

    /**
     * The left arrow is hidden on page 0, so this is not reached from the first page.
     */
    private fun clickLeft() {
        var curIndex = binding.viewPager.currentItem
        binding.viewPager.setCurrentItem(curIndex - 1)
    }

    /**
     * The right arrow is hidden on page 2, so this is not reached from the last page.
     */
    private fun clickRight() {
        var curIndex = binding.viewPager.currentItem
        binding.viewPager.setCurrentItem(curIndex + 1)
    }

    private fun confirm() {
        val index=binding.viewPager.currentItem
        // Any index above 1 maps to STATE_BIG, the same way the tip text maps its position.
        val  wgtType = when(index){
            0->WidgetType.STATE_SMALL
            1-> WidgetType.STATE_MIDDLE
            else-> WidgetType.STATE_BIG
        }
        WidgetSetActivity.start(activity,wgtType)
        dismiss()
    }
}
