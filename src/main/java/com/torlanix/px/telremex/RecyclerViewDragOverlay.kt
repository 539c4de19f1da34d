package com.torlanix.px.telremex

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * an overlay around a recyclerview that grabs the vertical drag gesture
 * once the recyclerview can no longer scroll in the drag direction:
 * a) the top of the inner recyclerview is reached
 *
 * or
 *
 * b) the bottom of the inner recyclerview is reached
 *
 * the dragging and drag finish listeners are notified for the grabbed gesture
 * */
class RecyclerViewDragOverlay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // to keep track of the recyclerview whose touch event is being grabbed
    private lateinit var recyclerView: RecyclerView

    // set when the gesture has reached the edge of the recyclerview
    // top reached while dragging down | bottom reached while dragging up
    private var edgeReached = false

    /** to keep track of the current gesture */
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    /**
     * Y of the first pointer at ACTION_DOWN, in view coordinates; every dy is measured from here,
     * not from the previous move.
     */
    private var touchDownY = 0f

    /** is invoked with the raw coordinates on every ACTION_DOWN */
    private var touchDownListener: ((Float, Float) -> Unit)? = null
    /** is invoked while a drag past the top edge is grabbed */
    private var topDraggingListener: ((Float) -> Unit)? = null
    /**
     * Invoked on ACTION_UP of a grabbed gesture that ended below its start.
     */
    private var topDragFinishListener: (() -> Unit)? = null
    /** bottom counterpart of topDraggingListener */
    private var bottomDraggingListener: ((Float) -> Unit)? = null
    /**
     * Invoked on ACTION_UP of a grabbed gesture that ended above its start.
     */
    private var bottomDragFinishListener: (() -> Unit)? = null

    /**
     * Only one listener is kept per slot; a later call replaces the earlier one.
     */
    fun setOnTouchDownListener(listener: (Float, Float) -> Unit){
        touchDownListener = listener
    }

    fun setTopDraggingListener(listener: (Float) -> Unit) {
        topDraggingListener = listener
    }

    fun setOnTopDragFinishListener(listener: () -> Unit) {
        topDragFinishListener = listener
    }

    fun setBottomDraggingListener(listener: (Float) -> Unit) {
        bottomDraggingListener = listener
    }

    fun setOnBottomDragFinishListener(listener: () -> Unit) {
        bottomDragFinishListener = listener
    }

    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)
        if (view is RecyclerView) recyclerView = view
    }

    /**
     * Adds nothing to the ConstraintLayout dispatch; interception and handling happen in the two
     * methods below.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Sets edgeReached at most once per gesture and never clears it; only DOWN, UP and CANCEL
     * reset it.
     */
    private fun updateEdgeReached(dy: Float) {
        val configuration = ViewConfiguration.get(context)
        // grab drag gesture only when the vertical displacement is
        // greater than the scaled touch slop
        val touchSlop = configuration.scaledTouchSlop
        // Without a recyclerView to query, no gesture is ever grabbed; movement within the slop is
        // ignored.
        if (
            ::recyclerView.isInitialized &&
            abs(dy) > touchSlop &&
            !edgeReached
        ) {
            // the finger moves down
            if (dy > 0) {
                // check if the top of the recycler view is reached
                // -1 checks scrolling up
                if (!recyclerView.canScrollVertically(-1)) {
                    // the top is reached
                    edgeReached = true
                }
            }
            // the finger moves up
            if (dy < 0) {
                // check if the bottom of the recycler view is reached
                // 1 checks scrolling down
                if (!recyclerView.canScrollVertically(1)) {
                    // the bottom is reached
                    edgeReached = true
                }
            }
        }
    }

    /**
     * Returning true steals the rest of the gesture from the recyclerView; from then on
     * onTouchEvent gets the events.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean { return when (ev.action) {
        MotionEvent.ACTION_DOWN -> {
            // Fires for every gesture, before any edge check and even if the pointer lookup below
            // fails.
            touchDownListener?.invoke(ev.rawX, ev.rawY)
            // reset the state
            edgeReached = false
            // get the id of the primary/first pointer
            activePointerId = ev.getPointerId(0)
            // get the index of the primary/first pointer
            val pointerIndex = ev.findPointerIndex(activePointerId)
            // With no usable pointer the gesture is left to the children.
            if (pointerIndex < 0) return false
            // store ACTION_DOWN point for future use
            touchDownY = ev.getY(pointerIndex)
            // Always false here, since it was just reset, so ACTION_DOWN itself always reaches the
            // recyclerView.
            edgeReached
        }
        // Runs only until interception starts; afterwards the same checks repeat in onTouchEvent.
        MotionEvent.ACTION_MOVE -> {
            // the pointer is not valid so don't proceed
            if (activePointerId == MotionEvent.INVALID_POINTER_ID) return false

            // the pointer is valid now
            // get the index of the pointer which marked the ACTION_DOWN
            val pointerIndex =
                ev.findPointerIndex(activePointerId)
            // if the pointer is no more valid then leave the scrolling to the recyclerView
            if (pointerIndex < 0) return false

            // calculate the Δ(vertical displacement): current_y - previous_y(ACTION_DOWN)
            val dy = ev.getY(pointerIndex) - touchDownY

            // helper method to mark the subsequent event is ready to grab
            updateEdgeReached(dy)

            // intercept only once the edge is reached
            edgeReached

        } MotionEvent.ACTION_CANCEL,
        MotionEvent.ACTION_UP -> {
            // Clearing the pointer id makes later MOVE events return early until the next
            // ACTION_DOWN.
            edgeReached = false
            activePointerId = MotionEvent.INVALID_POINTER_ID
            // stop monitoring any pointer changes
            edgeReached
        }
        else -> edgeReached
    }
    }

    /**
     * Reached when no child consumed the gesture or after interception was started.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean { return when (ev.action) {
        // touchDownY is not updated here; it keeps the value stored in onInterceptTouchEvent.
        MotionEvent.ACTION_DOWN -> {
            activePointerId = ev.getPointerId(0)
            // reset the state
            edgeReached = false

            // Claiming DOWN is needed to receive the MOVE and UP events of the gesture.
            true
        }
        // dy keeps counting from the touch-down point, e.g. down at 100 and now at 160 gives dy =
        // 60.
        MotionEvent.ACTION_MOVE -> {
            // the pointer is not valid so don't proceed
            if (activePointerId == MotionEvent.INVALID_POINTER_ID) return false
            // the pointer is valid now
            // get the index of the pointer which marked the ACTION_DOWN
            val pointerIndex =
                ev.findPointerIndex(activePointerId)
            // if the pointer is no more valid then stop the gesture
            if (pointerIndex < 0) return false
            // calculate the Δ(vertical displacement): current_y - previous_y(ACTION_DOWN)
            val dy = ev.getY(pointerIndex) - touchDownY

            // helper method to mark the subsequent event is ready to grab
            updateEdgeReached(dy)

            // Before the edge is reached the movement is not consumed.
            if (!edgeReached) return false

            // gesture in progress
            // handle the scrolling
            when {
                // dragging past the top
                dy > 0 -> topDraggingListener?.invoke(dy)
                // Negative dy is passed on unchanged, so the bottom listener gets values below
                // zero.
                dy < 0 -> bottomDraggingListener?.invoke(dy)
            }


            // current gesture yet to be finished - keep handling it
            true
        } MotionEvent.ACTION_CANCEL -> {
            // CANCEL leaves edgeReached and the pointer id unchanged; the next ACTION_DOWN resets
            // them.
            false
        } MotionEvent.ACTION_UP -> {
            // get the index of the pointer which marked the ACTION_DOWN
            val pointerIndex =
                ev.findPointerIndex(activePointerId)
            // if the pointer is no more valid then stop the gesture
            if (pointerIndex < 0) return false
            // calculate the Δ(vertical displacement): current_y - previous_y(ACTION_DOWN)
            val dy = ev.getY(pointerIndex) - touchDownY

            // Finish listeners fire only for a gesture that was grabbed.
            if (edgeReached) {
                // current gesture is finished
                // keep the parent from intercepting
                parent.requestDisallowInterceptTouchEvent(true)
                // Direction comes from the final position, not from the edge that was reached; dy
                // of exactly 0 notifies neither listener.
                when {
                    dy > 0 -> {
                        topDragFinishListener?.invoke()
                    }
                    dy < 0 -> {
                        bottomDragFinishListener?.invoke()
                    }
                }
            }
            // reset the state
            edgeReached = false
            // The id is cleared only when the pointer was found; the early return above leaves
            // both fields as they are.
            activePointerId = MotionEvent.INVALID_POINTER_ID

            // UP is never reported as consumed.
            false
        } else -> true
    }
    }
}
