package com.torlanix.product

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

/**
 * The product page's two screens stacked vertically (product_view_drag_layout): the first child is the
 * first screen (product info), the second child the second screen (details) just below it. Pulling the
 * first screen up past its end slides the second screen in, pulling the second screen down at its top
 * slides the first back; [currentPageIndex] is 0 on the first screen, 1 on the second, and the
 * [OnScreenSelectedListener] is told of each change.
 */
class ProducPageViewDragLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs) {

    /** Told the index of the screen that has settled. */
    fun interface OnScreenSelectedListener {
        fun onScreenSelected(index: Int)
    }

    val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 10f, DragCallback())
    val firstScreenView: View get() = getChildAt(0)
    private val secondScreenView: View get() = getChildAt(1)
    var currentPageIndex = 0
        private set
    private var listener: OnScreenSelectedListener? = null
    private var downY = 0f

    fun setOnScreenSelectedListener(listener: OnScreenSelectedListener?) {
        this.listener = listener
    }

    /** A row of the second screen to jump to once it is shown (its position id and row); -1 = none. */
    var redirectToPositionId = -1
    var redirectToRow = -1

    /** Puts the screens back at page [position] (0: the first screen); the caller lays them out again. */
    fun setLeftPosition(position: Int) {
        setCurrentPage(position)
    }

    fun setCurrentPage(index: Int) {
        if (currentPageIndex != index) {
            currentPageIndex = index
            listener?.onScreenSelected(index)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount < 2) {
            if (childCount == 1) firstScreenView.layout(0, 0, r - l, b - t)
            return
        }
        // The first screen keeps its dragged offset; the second always sits right below it.
        val top = if (currentPageIndex == 0) 0 else -(b - t)
        firstScreenView.layout(0, top, r - l, top + (b - t))
        secondScreenView.layout(0, top + (b - t), r - l, top + 2 * (b - t))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (childCount < 2) return false
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downY = ev.y
        val dy = ev.y - downY
        // Only a pull beyond the shown screen's own scroll end starts a screen change.
        val pulling = (currentPageIndex == 0 && dy < 0 && !canScrollDown(firstScreenView)) ||
            (currentPageIndex == 1 && dy > 0 && !canScrollUp(secondScreenView))
        return dragHelper.shouldInterceptTouchEvent(ev) && pulling
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        } else if (childCount >= 2 && dragHelper.viewDragState != ViewDragHelper.STATE_DRAGGING) {
            setCurrentPage(if (firstScreenView.top < 0) 1 else 0)
        }
    }

    private fun canScrollDown(view: View): Boolean = view.canScrollVertically(1) || descendants(view).any { it.canScrollVertically(1) }

    private fun canScrollUp(view: View): Boolean = view.canScrollVertically(-1) || descendants(view).any { it.canScrollVertically(-1) }

    private fun descendants(view: View): List<View> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { listOf(view.getChildAt(it)) + descendants(view.getChildAt(it)) } else emptyList()

    private inner class DragCallback : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = childCount >= 2

        override fun getViewVerticalDragRange(child: View): Int = height

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // Both screens move together: the first screen's top stays between -height and 0.
            val firstTop = if (child === firstScreenView) top else top - height
            return firstTop.coerceIn(-height, 0) + (if (child === firstScreenView) 0 else height)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            val other = if (changedView === firstScreenView) secondScreenView else firstScreenView
            other.offsetTopAndBottom(dy)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val firstTop = firstScreenView.top
            // A fling, or a pull over a fifth of the height, changes the screen.
            val toSecond = if (abs(yvel) > dragHelper.minVelocity) yvel < 0 else firstTop < -height / 5
            val targetFirstTop = if (toSecond) -height else 0
            val target = if (releasedChild === firstScreenView) targetFirstTop else targetFirstTop + height
            dragHelper.settleCapturedViewAt(0, target)
            ViewCompat.postInvalidateOnAnimation(this@ProducPageViewDragLayout)
        }
    }
}
