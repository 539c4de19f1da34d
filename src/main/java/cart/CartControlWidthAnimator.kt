/*
 * Animator update listener that sets the quantity control layout's width to each animated value.
 */
package cart

import android.animation.ValueAnimator
import com.torlanix.category.ui.ProductCartQtyControlView

class CartControlWidthAnimator(
    private val view: ProductCartQtyControlView,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        with(view) {
            binding.controlLayout.layoutParams.apply {
                // The animator must produce Int values, or this cast throws a ClassCastException.
                width = valueAnimator.animatedValue as Int
                binding.controlLayout.requestLayout()
            }
        }
    }
}
