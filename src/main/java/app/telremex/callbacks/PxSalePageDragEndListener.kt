/*
 * Animator listener that hides the top drag wording when the drag animation ends. It calls
 * onDragEnd only if the drag distance is beyond 50 dp in either direction.
 */
package app.telremex.callbacks

import android.animation.Animator
import android.view.View
import app.widget.dpToPx
import kotlin.math.absoluteValue

class PxSalePageDragEndListener(
    private val threshold: Float,
    private val views: PxSalePageDragViews,
    private val onDragEnd: () -> Unit
) : Animator.AnimatorListener {

    override fun onAnimationStart(p0: Animator) = Unit

    override fun onAnimationEnd(p0: Animator) {
        views.topDragWording.visibility = View.GONE
        // absoluteValue makes both directions count alike: a threshold of -60 dp in pixels fires
        // the callback, while exactly 50 dp does not.
        if (threshold.absoluteValue > views.context.dpToPx(50f)) {
            onDragEnd()
        }
    }

    override fun onAnimationCancel(p0: Animator) = Unit

    override fun onAnimationRepeat(p0: Animator) = Unit

}
