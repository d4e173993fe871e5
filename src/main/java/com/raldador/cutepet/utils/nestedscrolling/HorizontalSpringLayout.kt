/*
 * Lets a horizontally scrolling child be dragged past its edges. As a nested-scrolling parent, it
 * turns the child's leftover horizontal scroll into a damped translationX, reports the offset
 * through onOutOfBounds, and animates the child back to zero when the scroll stops. The first
 * accepted target becomes childView. Listeners on a SpringScrollView or RecyclerView record recent
 * scroll values in oldX, and when the finger is up and the child reaches an edge, they run a brief
 * overshoot that then returns to zero.
 */
package com.raldador.cutepet.utils.nestedscrolling

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent
import androidx.core.view.NestedScrollingParentHelper
import androidx.recyclerview.widget.RecyclerView

open  class HorizontalSpringLayout : FrameLayout, NestedScrollingParent {
    private val parentHelper = NestedScrollingParentHelper(this)
    private val childHelper = NestedScrollingChildHelper(this)
    private var childView: View? = null
    /**
     * Recent scroll history used to size the overshoot. For a SpringScrollView it holds the
     * previous oldScrollX, the latest oldScrollX and the latest scrollX. For a RecyclerView it
     * holds the last three per-frame dx values, newest last. All three are reset to zero when a
     * nested scroll stops.
     */
    private val oldX = IntArray(3)
    var onOutOfBounds: ((Float) -> Unit)? = null
    /**
     * -1 when the child can't scroll toward the start, 1 when it can't scroll toward the end,
     * otherwise 0.
     */
    private var scrollEdge = 0
    /**
     * True from onNestedScrollAccepted until onStopNestedScroll; edge overshoots run only while it
     * is false.
     */
    private var isTouch = false
    /**
     * Attached to the child's ViewPropertyAnimator, so onOutOfBounds also tracks the offset frame
     * by frame during overshoot and return animations.
     */
    private val animatorUpdateListener =
        ValueAnimator.AnimatorUpdateListener {
            if (childView != null) {
                onOutOfBounds?.invoke(childView!!.translationX)
            }
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        childHelper.setNestedScrollingEnabled(true)
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /** 到达边缘且手指已抬起时，是否允许fling。*/
    var isFling = true

    fun setFling(isFling: Boolean): HorizontalSpringLayout {
        this.isFling = isFling
        return this
    }

    fun setOnOutOfBounds(func: (Float) -> Unit): HorizontalSpringLayout {
        onOutOfBounds = func
        return this
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return nestedScrollAxes and SCROLL_AXIS_HORIZONTAL != 0
    }

    override fun getNestedScrollAxes(): Int {
        return parentHelper.nestedScrollAxes
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        isTouch = true
        parentHelper.onNestedScrollAccepted(child, target, axes)
        childHelper.startNestedScroll(axes and SCROLL_AXIS_HORIZONTAL)
        // childView is captured once. Later accepts keep the first target and only cancel its
        // running animation, so the drag resumes from the current offset.
        if (childView == null) {
            childView = target
            childView?.animate()?.setUpdateListener(animatorUpdateListener)
            if (childView is SpringScrollView) {
                (childView as SpringScrollView).addOnScrollChangeListener { v, scrollX, _, oldScrollX, _ ->
                    oldX[0] = oldX[1]
                    oldX[1] = oldScrollX
                    oldX[2] = scrollX
                    // The start edge is checked first, so a child that can't scroll either way
                    // counts as -1.
                    scrollEdge = if (!v.canScrollHorizontally(-1)) -1 else if (!v.canScrollHorizontally(1)) 1 else 0
                    // oldX[0] becomes nonzero only on the second scroll change after a stop. dx is
                    // the movement over those changes, reversed: scrollX going 40 to 20 to 0 gives
                    // dx 40, an overshoot to the right.
                    if (scrollEdge != 0 && !isTouch && oldX[0] != 0) {
                        val dx = oldX[0] - oldX[2]
                        if(dx != 0) fling(dx)
                    }
                }
            } else if (childView is RecyclerView) {
                (childView as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
                (childView as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            scrollEdge = if (!target.canScrollHorizontally(-1)) -1 else if (!target.canScrollHorizontally(1)) 1 else 0
                            if (scrollEdge != 0 && !isTouch) {
                                // Uses the second-newest frame dx, negated and doubled: a
                                // last-but-one frame dx of -15 gives an overshoot of 30 to the
                                // right.
                                val dx = -oldX[1] * 2
                                if(dx != 0) fling(dx)
                            }
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        oldX[0] = oldX[1]
                        oldX[1] = oldX[2]
                        oldX[2] = dx
                    }
                })
            }
        } else {
            childView?.animate()?.cancel()
        }
    }

    override fun onStopNestedScroll(child: View) {
        parentHelper.onStopNestedScroll(child)
        childHelper.stopNestedScroll()
        // Clearing the history here means edge detection after release only sees the child's own
        // fling scrolling; the child then animates back to zero.
        clearOldX()
        adsorb()
        isTouch = false
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        super.onNestedPreScroll(target, dx, dy, consumed)
        //子View已有偏移且dx朝归位方向时，先消耗偏移量
        if (dx > 0 && target.translationX > 0) {
            val finalTranslation = target.translationX - dx
            if (finalTranslation >= 0) {
                target.translationX = finalTranslation
                consumed[0] = dx
            } else {
                target.translationX = 0F
                consumed[0] = (dx + finalTranslation).toInt()
            }
            onOutOfBounds?.invoke(target.translationX)
        } else if (dx < 0 && target.translationX < 0) {
            val finalTranslation = target.translationX - dx
            if (finalTranslation <= 0) {
                target.translationX = finalTranslation
                consumed[0] = dx
            } else {
                target.translationX = 0F
                consumed[0] = (dx + finalTranslation).toInt()
            }
            onOutOfBounds?.invoke(target.translationX)
        } else {
            childHelper.dispatchNestedPreScroll(dx, dy, consumed, null)
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        var dxUnconsumedTaken = dxUnconsumed
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumedTaken, dyUnconsumed)
        // Leftover scroll is offered to ancestors first, but their consumption isn't read back, so
        // the full leftover still moves the child below.
        childHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumedTaken,
            dyUnconsumed,
            null
        )

        // Damping comes from decline. At translationX 128 the factor is 0.5, so a dxUnconsumed of
        // -20 moves the child 10 further right. Because toInt truncates, a step of -1 at that
        // offset becomes 0.
        if (dxUnconsumedTaken < 0) {
            //向右滑，限制一下最大距离
            val damping = decline(128F, target.translationX)
            dxUnconsumedTaken = (dxUnconsumedTaken * damping).toInt()
            target.translationX -= dxUnconsumedTaken
            onOutOfBounds?.invoke(target.translationX)
        } else if (dxUnconsumedTaken > 0) {
            //向左滑，限制一下最大距离
            val damping = decline(128F, -target.translationX)
            dxUnconsumedTaken = (dxUnconsumedTaken * damping).toInt()
            target.translationX -= dxUnconsumedTaken
            onOutOfBounds?.invoke(target.translationX)
        }
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    /**
     * Only the helper that dispatches upward is toggled; onStartNestedScroll doesn't check it, so
     * this layout still accepts scrolls from its child.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.setNestedScrollingEnabled(enabled)
    }

    /**
     * Equals max/(max+value): 1 at value 0, 0.5 at value max, and nearing 0 as the offset grows,
     * so each further pixel moves the child less.
     */
    private fun decline(max: Float, value: Float): Float {
        return 1F - value / (max + value)
    }

    /**
     * The if guards the whole chain. The child moves to dx over 200 ms, and the end listener then
     * starts adsorb.
     */
    private fun fling(dx : Int) {
        //快速回弹：先移动到dx，结束后再归位
        if(isFling && childView != null)
        childView?.animate()?.translationX(dx.toFloat())?.setDuration(200)
                ?.setInterpolator(DecelerateInterpolator())
                ?.setListener(object : AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        adsorb()
                    }
                })?.start()
    }

    /**
     * setListener(null) clears the end listener that fling left on the view's shared animator, so
     * this return doesn't trigger adsorb again.
     */
    private fun adsorb() {
        //归位到0
        if (childView != null && childView!!.translationX != 0F)
            childView?.animate()?.translationX(0F)?.setDuration(300)
                ?.setInterpolator(DecelerateInterpolator())
                ?.setListener(null)?.start()
    }

    private fun clearOldX() {
        oldX[0] = 0
        oldX[1] = 0
        oldX[2] = 0
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A new touch stops any running overshoot or return, so the drag starts from the current
        // offset.
        if(ev != null && ev.action == MotionEvent.ACTION_DOWN)
            childView?.animate()?.cancel()
        return super.dispatchTouchEvent(ev)
    }
}
