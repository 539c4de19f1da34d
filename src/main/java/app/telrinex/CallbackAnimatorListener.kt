package app.telrinex

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Hides the expanded view when the animation ends, then runs the callback.
 */
class CallbackAnimatorListener(
    private val panel: ReminderFragment,
    private val onEnd: () -> Unit
) : AnimatorListenerAdapter() {
    /**
     * l is hidden and the flag is cleared before onEnd runs.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        panel.binding.l.visibility = View.GONE
        panel.animating = false
        onEnd.invoke()
    }
}
