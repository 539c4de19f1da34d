/*
 * Animator listener that calls onDragEnd when the swipe animation ends, but only if the swipe
 * distance is beyond 40 dp in either direction. Unlike the drag listener, it changes no views.
 */
package app.telremex.callbacks

import android.animation.Animator
import app.widget.dpToPx
import kotlin.math.absoluteValue

class PxSalePageSwipeEndListener(
    private val threshold: Float,
    private val views: PxSalePageDragViews,
    private val onDragEnd: () -> Unit
) : Animator.AnimatorListener {

    override fun onAnimationStart(p0: Animator) = Unit

    override fun onAnimationEnd(p0: Animator) {
        if (threshold.absoluteValue > views.context.dpToPx(40f)) {
            onDragEnd()
        }
    }

    override fun onAnimationCancel(p0: Animator) = Unit

    override fun onAnimationRepeat(p0: Animator) = Unit

}
