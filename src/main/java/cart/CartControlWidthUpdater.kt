/*
 * Applies each animated Int value as the quantity control layout's width, the same as
 * CartControlWidthAnimator.
 */
package cart

import android.animation.ValueAnimator
import com.torlanix.category.ui.ProductCartQtyControlView

class CartControlWidthUpdater(
    private val view: ProductCartQtyControlView,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(view) {
            binding.controlLayout.layoutParams.apply {
                width = animation.animatedValue as Int
                // Changing layoutParams alone does not re-measure the view, so requestLayout
                // follows each change.
                binding.controlLayout.requestLayout()
            }
        }
    }
}
