/*
 * Copies each animated value, 0 up to 255 in GoToTopScrollListener, into the button's image alpha
 * and redraws it.
 */
package app.navigation2

import android.animation.ValueAnimator
import android.widget.ImageView

class GoToTopFadeInListener(
    private val goToTopView: ImageView,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        goToTopView.imageAlpha = animation.animatedValue as Int
        goToTopView.invalidate()
    }
}
