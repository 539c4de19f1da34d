package app.garvinor

import android.animation.Animator
import android.view.View

/**
 * Sets the view to [View.VISIBLE] when animation ends.
 */
class ViewVisibilityListener(private val view: GarviNorView) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // ignore
    }

    /**
     * Visibility changes only at the end, so the view stays hidden while the fade runs.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    /**
     * A cancelled animation leaves visibility unchanged.
     */
    override fun onAnimationCancel(animation: Animator) {
        // ignore
    }

    override fun onAnimationRepeat(animation: Animator) {
        // ignore
    }
}
