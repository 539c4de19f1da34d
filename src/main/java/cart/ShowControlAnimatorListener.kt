package cart

import android.animation.Animator
import android.view.View
import com.torlanix.category.ui.ProductCartQtyControlView

/**
 * When the animation starts, shows the control view and its background and hides the
 * minus and plus buttons.
 */
internal class ShowControlAnimatorListener(private val view: ProductCartQtyControlView) : Animator.AnimatorListener {
    /**
     * Work happens at start so the control is visible for the whole animation; buttons stay hidden
     * until the reveal ends.
     */
    override fun onAnimationStart(animation: Animator) {
        with(view) {
            visibility = View.VISIBLE
            binding.controlLayout.visibility = View.VISIBLE
            binding.minusButton.visibility = View.GONE
            binding.plusButton.visibility = View.GONE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
