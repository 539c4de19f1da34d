/*
 * Finishes the quantity control's reveal: at the end it shows the minus and plus buttons, passes
 * the control layout's window bounds to the optional callback, and calls onQtyChanged when
 * refreshOnEnd is set.
 */
package cart

import android.animation.Animator
import android.graphics.Rect
import android.view.View
import com.torlanix.category.ui.ProductCartQtyControlView

internal class RevealAnimatorListener(
    private val view: ProductCartQtyControlView,
    private val callback: ((Rect) -> Unit)?,
    private val refreshOnEnd: Boolean,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        view.binding.minusButton.visibility = View.VISIBLE
        view.binding.plusButton.visibility = View.VISIBLE

        // Index 0 receives x and index 1 receives y. Adding width and height gives the far edges:
        // for example, (40, 300) with a 120x48 layout gives Rect(40, 300, 160, 348).
        val locations = IntArray(2)
        view.binding.controlLayout.getLocationInWindow(locations)

        val left = locations[0]
        val top = locations[1]
        val right = locations[0] + view.binding.controlLayout.width
        val bottom = locations[1] + view.binding.controlLayout.height
        val destBound = Rect(left, top, right, bottom)
        callback?.invoke(destBound)

        if (refreshOnEnd) {
            view.onQtyChanged()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
