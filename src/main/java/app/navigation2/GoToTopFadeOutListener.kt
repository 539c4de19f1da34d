/*
 * Applies each animated value, 255 down to 0 in GoToTopScrollListener, as the button's image
 * alpha, then redraws it.
 */
package app.navigation2

import android.animation.ValueAnimator
import android.widget.ImageView

class GoToTopFadeOutListener(
    private val goToTopView: ImageView,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        goToTopView.imageAlpha = animation.animatedValue as Int
        goToTopView.invalidate()
    }
}
