package app.telrinex

import android.animation.Animator
import android.view.View

/**
 * Hides the collapsed view when the animation ends, then runs the callback.
 */
class HideAnimatorListener(
    private val panel: ReminderFragment,
    private val onEnd: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // ignore
    }

    /**
     * Runs only on end. d is hidden and the flag is cleared before onEnd starts the next step.
     */
    override fun onAnimationEnd(animation: Animator) {
        panel.binding.d.visibility = View.GONE
        panel.animating = false
        onEnd.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
        // ignore
    }

    override fun onAnimationRepeat(animation: Animator) {
        // ignore
    }
}
