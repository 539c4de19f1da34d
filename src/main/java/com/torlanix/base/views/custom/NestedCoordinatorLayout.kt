package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * A CoordinatorLayout that, once told to pass touches (setPassTouchEvent), neither intercepts nor
 * consumes them, so the views under it (a sub-category panel's scrim) get them.
 */
class NestedCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CoordinatorLayout(context, attrs) {

    private var passTouchEvent = false

    fun setPassTouchEvent(pass: Boolean) {
        passTouchEvent = pass
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        if (passTouchEvent) false else super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean =
        if (passTouchEvent) false else super.onTouchEvent(ev)
}
