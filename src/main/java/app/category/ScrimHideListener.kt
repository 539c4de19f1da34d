/*
 * Hides the scrim with GONE once its fade-out animation ends, so the scrim no longer takes
 * touches. Start, repeat and cancel do nothing.
 */
package app.category

import android.animation.Animator
import android.view.View
import com.torlanix.base.views.custom.ScrimView

internal class ScrimHideListener(private val scrim: ScrimView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        scrim.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
