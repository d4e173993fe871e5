/*
 * Acts as a vertical pull-to-refresh and load-more container that works as a nested scrolling
 * parent. The first child to start a nested scroll becomes childView. When that child overscrolls
 * past an edge, its translationY is moved, damped by decline. The same offset is copied onto the
 * refresh view, which is laid out above the top edge. When the gesture stops, adsorb animates the
 * child to rest at refreshHeight, at -loadMoreHeight or at 0, firing onRefresh or onLoadMore once
 * and posting a runnable that snaps it back later. Scroll listeners keep recent deltas in oldY so
 * that a non-touch scroll hitting an edge can launch a short fling overshoot, and isTouch,
 * isOutCallback and scrollEdge are shared by all these paths.
 */
package com.raldador.cutepet.utils.nestedscrolling

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

//refreshLayout
@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "UNUSED_PARAMETER")
open class SpringLayout : ViewGroup, NestedScrollingParent {


    /**
     * Invoked from adsorb's animation end once the child has settled within refreshHeight and
     * refresh is enabled; onLoadMore is the matching hook for the bottom edge.
     */
    var onRefresh: (() -> Unit)? = null
    var onLoadMore: (() -> Unit)? = null
    /**
     * Receives the child's translationY on every pre-scroll, nested scroll and animator frame,
     * including negative values.
     */
    var onOutOfBounds: ((translationY: Float) -> Unit)? = null

    /**
     * The lambda's Boolean result is ignored; the event always continues to
     * super.dispatchTouchEvent.
     */
    var onDispatchTouchEvent: ((event: MotionEvent?) -> Boolean)? = null

    /**
     * Set once, on the first accepted nested scroll, and never replaced; later targets only cancel
     * its running animation.
     */
    private var childView: View? = null
    var refreshEnabled = false
    var loadMoreEnabled = false
    /**
     * Becomes true after a refresh or load-more callback fires, and blocks further callbacks until
     * the child is animated back to 0 or found already at 0.
     */
    private var isOutCallback = false
    // -1 at the top edge, 1 at the bottom edge, 0 in between
    private var scrollEdge = 0

    var refreshView: SpringRefreshView? = null
        set(value) {
            field?.apply {
                removeView(getView())
            }
            field = value
            value?.apply {
                addView(getView())
            }
        }

    private val parentHelper = NestedScrollingParentHelper(this)
    /**
     * Lets this layout forward deltas it does not use to its own nested scrolling parent.
     */
    private val childHelper = NestedScrollingChildHelper(this)

    /**
     * True from onNestedScrollAccepted until onStopNestedScroll; the runnables and both fling
     * triggers only act while it is false.
     */
    private var isTouch = false
    /**
     * Three-slot history whose meaning depends on the child: for SpringScrollView it holds
     * [earlier old scrollY, oldScrollY, scrollY], and for RecyclerView it holds the last three dy
     * values, oldest first.
     */
    private val oldY = IntArray(3)

    /**
     * Attached to the child's ViewPropertyAnimator so the refresh view and onProcess follow the
     * child during animations as well as during drags.
     */
    private val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener {
        childView?.let {
            refreshView?.getView()?.translationY = it.translationY
            onOutOfBounds?.invoke(it.translationY)
            if (it.translationY >= 0) refreshView?.onProcess(it.translationY)
        }
    }

    private val mHandler = Handler()

    /**
     * Runs refreshDuration ms after a refresh starts. If the user is still touching, the snap-back
     * is skipped here and left to the adsorb call in onStopNestedScroll.
     */
    private val refreshRunnable = Runnable {
        refreshView?.onEnd()
        if (!isTouch) {
            adsorb()
        }
    }

    private val loadMoreRunnable = Runnable {
        if (!isTouch) {
            adsorb()
        }
    }

    /**
     * Overwritten in onMeasure with the refresh view's measured height whenever the refresh view
     * is a child, so the setter only matters without one.
     */
    var refreshHeight = 64
    var loadMoreHeight = 32
    var refreshDuration = 1000L
    var loadMoreDuration = 500L
    /**
     * When false, fling skips the overshoot animation but still clears oldY.
     */
    var isFling = true
    var pullUpDamping = true
    var pullDownDamping = true

    constructor(context: Context) : super(context) {
        childHelper.isNestedScrollingEnabled = true
        overScrollMode = OVER_SCROLL_NEVER
        // A refresh view is only installed when SpringConst provides a creator.
        SpringConst.refreshViewCreator?.invoke(context)?.let(::setRefreshView)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        childHelper.isNestedScrollingEnabled = true
        overScrollMode = OVER_SCROLL_NEVER
        SpringConst.refreshViewCreator?.invoke(context)?.let(::setRefreshView)
    }

    fun setRefreshView(refreshView: SpringRefreshView) = apply {

        this.refreshView = refreshView

    }

    fun setRefreshEnabled(enabled: Boolean) = apply {

        this.refreshEnabled = enabled

    }

    fun setLoadMoreEnabled(enabled: Boolean) = apply {

        this.loadMoreEnabled = enabled

    }

    fun setRefreshHeight(height: Int) = apply {

        this.refreshHeight = height

    }

    fun setLoadMoreHeight(height: Int) = apply {

        this.loadMoreHeight = height

    }

    fun setRefreshDuration(duration: Long) = apply {

        this.refreshDuration = duration

    }

    fun setLoadMoreDuration(duration: Long) = apply {

        this.loadMoreDuration = duration

    }

    fun setFling(fling: Boolean) = apply {

        this.isFling = fling

    }

    fun setOnOutOfBounds(func: (Float) -> Unit) = apply {

        onOutOfBounds = func

    }

    fun setOnRefresh(func: () -> Unit) = apply {

        onRefresh = func

    }

    fun setOnLoadMore(func: () -> Unit) = apply {

        onLoadMore = func

    }

    fun setPullUpDamping(damping: Boolean) = apply {

        pullUpDamping = damping

    }

    fun setPullDownDamping(damping: Boolean) = apply {

        pullDownDamping = damping

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        var height = 0
        if (childCount > 0) {
            for (i in 0 until childCount) {
                getChildAt(i).apply {
                    // This is why refreshHeight tracks the refresh view's size: the child is then
                    // parked exactly at the view's full height.
                    if (this == refreshView?.getView()) refreshHeight = measuredHeight
                    // Only SpringScrollView or RecyclerView children count toward the wrap height,
                    // so under AT_MOST with neither present the height is 0.
                    if (this is SpringScrollView || this is RecyclerView) {
                        height = maxOf(height, measuredHeight)
                    }
                }
            }
        }
        // For EXACTLY or UNSPECIFIED specs the size set by super.onMeasure stands.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount > 0) {
            for (i in 0 until childCount) {
                getChildAt(i).apply {
                    val width: Int = measuredWidth
                    val height: Int = measuredHeight
                    if (this == refreshView?.getView()) {
                        // The refresh view spans -height to 0, entirely above the visible area,
                        // until translated down together with the child. Other children are placed
                        // at the top-left at their measured size, with padding ignored.
                        layout(0, -height, width, 0)
                    } else {
                        layout(0, 0, width, height)
                    }
                }
            }
        }
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        refreshView?.getView()?.let {
            // Visibility is refreshed at the start of every nested scroll, so toggling
            // refreshEnabled takes effect on the next gesture.
            it.visibility = if (refreshEnabled) View.VISIBLE else View.GONE
        }
        // Only vertical nested scrolls are accepted.
        return nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun getNestedScrollAxes(): Int =
        parentHelper.nestedScrollAxes

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        isTouch = true
        parentHelper.onNestedScrollAccepted(child, target, axes)
        // Starts this layout's own nested scroll so later pre-scroll and scroll deltas can be
        // forwarded outward.
        childHelper.startNestedScroll(axes and ViewCompat.SCROLL_AXIS_VERTICAL)
        childView.let { view ->
            if (view == null) {
                childView = target
                target.animate()?.setUpdateListener(animatorUpdateListener)
                when (target) {
                    is SpringScrollView -> {
                        target.addOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                            oldY[0] = oldY[1]
                            oldY[1] = oldScrollY
                            oldY[2] = scrollY
                            scrollEdge = when {
                                !v!!.canScrollVertically(-1) -> -1
                                !v.canScrollVertically(1) -> 1
                                else -> 0
                            }
                            // Flings only when the child is at an edge, no finger is down, history
                            // exists and the second difference is under 200. Example: scroll
                            // events (60→100), (100→140), (140→180) leave oldY = [100, 140, 180],
                            // the difference |40 − 40| is 0, and fling(100 − 180 = −80) follows.
                            if (scrollEdge!=0 && !isTouch && (oldY[0]!= 0 && (abs(oldY[2] - oldY[1] - (oldY[1] - oldY[0]))) < 200))
                                (oldY[0] - oldY[2]).let {
                                    if (it!= 0) fling(it)
                                }
                        }
                    }
                    is RecyclerView -> {
                        // Disables the RecyclerView's own edge glow, since this layout draws the
                        // overscroll by translation.
                        target.overScrollMode = View.OVER_SCROLL_NEVER
                        target.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    scrollEdge = when {
                                        !target.canScrollVertically(-1) -> -1
                                        !target.canScrollVertically(1) -> 1
                                        else -> 0
                                    }
                                    if (scrollEdge!=0) {
                                        // On idle at an edge, flings by −2 × the middle stored dy.
                                        // Example: dy history 10, 30, 20 gives fling(−60).
                                        if (!isTouch) (-oldY[1].times(2)).let {
                                            if (it!=0) fling(it)
                                        }
                                    }
                                }
                            }

                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                oldY[0] = oldY[1]
                                oldY[1] = oldY[2]
                                oldY[2] = dy
                            }
                        })
                    }
                }
            } else childView.let{
                it?.animate()?.cancel()
            }
        }
    }

    override fun onStopNestedScroll(child: View) {
        parentHelper.onStopNestedScroll(child)
        childHelper.stopNestedScroll()
        // adsorb runs while isTouch is still true, and only afterwards is the touch flag cleared
        // and the history reset.
        adsorb()
        isTouch = false
        clearOldY()
    }

    /**
     * While the child is displaced, scrolling first pays back the displacement before the child
     * scrolls its content. Example: translationY 50 and dy 80 give finalTranslation −30, so the
     * translation becomes 0 and consumed[1] = 80 − 30 = 50, leaving 30 for the child.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        super.onNestedPreScroll(target, dx, dy, consumed)
        when {
            dy > 0 && target.translationY > 0 -> {
                val finalTranslation = target.translationY - dy
                if (finalTranslation >= 0) {
                    target.translationY = finalTranslation
                    refreshView?.getView()?.let { it.translationY = finalTranslation }
                    consumed[1] = dy
                } else {
                    target.translationY = 0f
                    refreshView?.getView()?.let { it.translationY = 0f }
                    consumed[1] = (dy + finalTranslation).toInt()
                }
                onOutOfBounds?.invoke(target.translationY)
                if (target.translationY >= 0)
                    refreshView?.onProcess(target.translationY)
            }
            // Mirror case for a child pulled up past the bottom, where translationY is negative
            // and dy negative.
            dy < 0 && target.translationY < 0 -> {
                val finalTranslation = target.translationY - dy
                if (finalTranslation <= 0) {
                    target.translationY = finalTranslation
                    refreshView?.getView()?.let { it.translationY = finalTranslation }
                    consumed[1] = dy
                } else {
                    target.translationY = 0f
                    refreshView?.getView()?.let { it.translationY = 0f }
                    consumed[1] = (dy + finalTranslation).toInt()
                }
                onOutOfBounds?.invoke(target.translationY)
                // Here translationY is at most 0, so onProcess is only reached when it is exactly
                // 0.
                if (target.translationY >= 0)
                    refreshView?.onProcess(target.translationY)
            }
            else -> {
                // When the child is not displaced, the delta is offered to this layout's own
                // parent.
                childHelper.dispatchNestedPreScroll(dx, dy, consumed, null)
            }
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        var dyUnconsumed = dyUnconsumed
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        // Unconsumed deltas are forwarded outward before being applied here, so an outer parent
        // sees the same amounts.
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
        when {
            dyUnconsumed < 0 && pullDownDamping -> {
                // Example: translationY 300 and dyUnconsumed −40 give a factor of 0.5, so −20 is
                // applied and the translation becomes 320. toInt truncates toward zero, so a −1
                // delta at that offset moves nothing. With pullDownDamping false, overscroll at
                // the top is not applied at all.
                dyUnconsumed = (dyUnconsumed * decline(300f, target.translationY)).toInt()
                val translation = target.translationY - dyUnconsumed
                target.translationY = translation
                refreshView?.getView()?.let { it.translationY = translation }
                onOutOfBounds?.invoke(target.translationY)
                if (target.translationY >= 0)
                    refreshView?.onProcess(target.translationY)
            }
            dyUnconsumed > 0 && pullUpDamping -> {
                // Uses −translationY so resistance grows as the child is pulled further up;
                // pullUpDamping false disables this overscroll entirely.
                dyUnconsumed = (dyUnconsumed * decline(300f, -target.translationY)).toInt()
                val translation = target.translationY - dyUnconsumed
                target.translationY = translation
                refreshView?.getView()?.let { it.translationY = translation }
                onOutOfBounds?.invoke(target.translationY)
                if (target.translationY >= 0)
                    refreshView?.onProcess(target.translationY)
            }
        }
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch freezes any adsorb or fling animation where it is.
                childView?.animate()?.cancel()
            }
        }
        onDispatchTouchEvent?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns max / (max + value), so resistance grows with displacement. With max = 300: at
     * translationY 0 the factor is 1, at 300 it is 0.5, at 900 it is 0.25.
     */
    private fun decline(max: Float, value: Float) = 1 - (value / (max + value))

    /**
     * Animates the translation to dy rather than by dy, over 200 ms. A positive dy returns through
     * zero() with no refresh, while a negative dy goes through adsorb and may trigger load more.
     */
    private fun fling(dy:Int) {
        if (isFling) childView?.animate()?.translationY(dy.toFloat())?.setDuration(200)
            ?.setInterpolator(DecelerateInterpolator())?.setListener(object : AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    if (dy>0) zero() else adsorb()
                }
            })?.start()
        clearOldY()
    }

    internal fun adsorb() {
        childView?.apply {
            if (translationY != 0f) {
                when {
                    // Example with refreshHeight 64: a translation of 120 animates to 64 and fires
                    // the refresh on end. A translation between 0 and 64 falls to the else branch
                    // and returns to 0 without a refresh.
                    !isOutCallback && translationY > 0 && translationY > refreshHeight && refreshEnabled -> {
                        animate().translationY(refreshHeight.toFloat()).setDuration(400)
                            .setInterpolator(DecelerateInterpolator())
                            .setListener(object : AnimatorListener {
                                override fun onAnimationEnd(animation: Animator) {
                                    // The condition is rechecked on end because the translation or
                                    // flags may have changed while animating.
                                    if (!isOutCallback && translationY > 0 && translationY <= refreshHeight && refreshEnabled) {
                                        onRefresh?.invoke()
                                        isOutCallback = true
                                        refreshView?.onStart()
                                        // Removing before posting keeps at most one pending
                                        // refreshRunnable.
                                        mHandler.removeCallbacks(refreshRunnable)
                                        mHandler.postDelayed(refreshRunnable, refreshDuration)
                                    }
                                }
                            }).start()
                    }
                    // Unlike the refresh branch, this branch does not call onStart on the refresh
                    // view.
                    !isOutCallback && translationY < 0 && abs(translationY) > loadMoreHeight && loadMoreEnabled -> {
                        animate().translationY(-loadMoreHeight.toFloat()).setDuration(400)
                            .setInterpolator(DecelerateInterpolator())
                            .setListener(object : AnimatorListener {
                                override fun onAnimationEnd(animation: Animator) {
                                    if (!isOutCallback && translationY < 0 && abs(
                                            translationY
                                        ) <= loadMoreHeight && loadMoreEnabled
                                    ) {
                                        onLoadMore?.invoke()
                                        isOutCallback = true
                                        mHandler.removeCallbacks(loadMoreRunnable)
                                        mHandler.postDelayed(loadMoreRunnable, loadMoreDuration)
                                    }
                                }
                            }).start()
                    }
                    else -> {
                        animate().translationY(0f).setDuration(400)
                            .setInterpolator(DecelerateInterpolator())
                            .setListener(object : AnimatorListener {
                                override fun onAnimationEnd(animation: Animator) {
                                    // Re-arms the callbacks once the child is back at rest.
                                    if (isOutCallback) isOutCallback = false
                                }
                            }).start()
                    }
                }
            } else isOutCallback = false
        }
    }

    /**
     * Returns the child to 0 without touching isOutCallback.
     */
    internal fun zero() {
        childView?.apply {
            if (translationY != 0f) {
                animate().translationY(0f).setDuration(400)
                    .setInterpolator(DecelerateInterpolator()).setListener(null).start()
            }
        }
    }

    private fun clearOldY() {
        // With oldY[0] at 0, the SpringScrollView fling check stays off until the history refills.
        oldY[0] = 0
        oldY[1] = 0
        oldY[2] = 0
    }

}
