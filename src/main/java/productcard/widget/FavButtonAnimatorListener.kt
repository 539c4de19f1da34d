/*
 * Keeps a favorite button's animation and icon views visible while an animation runs, then hands
 * the final look back to the button's own state logic when it ends.
 */
package productcard.widget

import android.animation.Animator
import android.view.View

import com.torlanix.productcard.view.component.ProductCardFavButton

class FavButtonAnimatorListener(val favButton: ProductCardFavButton) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        favButton.animationView.visibility = View.VISIBLE
        favButton.iconView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // Re-applies the checked state so the button settles on its steady look once the animation
        // finishes.
        favButton.applyState(favButton.isChecked)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
