/*
 * Spaces the weekday chips evenly across the screen width by giving each item a left gap, and the
 * last item a right gap as well.
 */
package com.raldador.cutepet.ui.widget.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.raldador.cutepet.utils.Utils

class WorkDayItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val childCount = parent.adapter?.itemCount?:0
        val index = parent.getChildAdapterPosition(view)
        calculateSpace(parent, outRect, index, childCount)
    }

    /**
     * Each item is taken as 40dp wide and one extra item width is kept free. For example, if 40dp
     * is 120px, a 1080px screen with 7 items gives 1080-840-120=120, split into 8 gaps of 15px.
     * When no space is left, every gap is 11dp instead.
     */
    private fun calculateSpace(view: View, outRect: Rect, index: Int, childCount: Int) {
        val screenWidth = view.resources.displayMetrics.widthPixels
        val singleItemWidth = Utils.dp2px(40f)
        val totalSpaceTemp = screenWidth - singleItemWidth * childCount - singleItemWidth
        val totalSpace = if (totalSpaceTemp > 0) totalSpaceTemp else 0
        val singleSpace = if (totalSpace > 0) (totalSpace/(childCount+1)) else Utils.dp2px(11f)


        // First and middle items get only a left gap and the last also gets a right one, so there
        // is one more gap than there are items.
        if (index == 0) {
            outRect.left = singleSpace
        } else if (index == childCount - 1) {
            outRect.left = singleSpace
            outRect.right = singleSpace
        } else {
            outRect.left = singleSpace
        }
    }

    private fun setNormalStyle(view: View, outRect: Rect, index: Int, childCount: Int) {
        val sideSpace = Utils.dp2px(17f)
        val centerSpace = Utils.dp2px(14f)
        if (index == 0) {
            outRect.left = sideSpace
        } else if (index == childCount - 1) {
            outRect.left = centerSpace
            outRect.right = sideSpace
        } else {
            outRect.left = centerSpace
        }
    }
}
