/*
 * Drives a looping progress display: when the animation it listens to starts, binding.l becomes
 * visible, and when it ends, an AnimatorSet plays two endless animators together, one moving
 * binding.n's progress from 0 to its max and one blending two colors for an update listener on the
 * drawable's second layer. It clears ReminderFragment's animating flag once the loop starts.
 */
package app.telrinex

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.util.CrashLogger

/**
 * Shows the expanded view, then loops the progress and color animation.
 */
class ProgressAnimatorListener(
    private val panel: ReminderFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        panel.binding.l.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val binding = panel.binding
        val progressAnimator = ObjectAnimator.ofInt(
            binding.n,
            "progress",
            0,
            binding.n.max
        )
        val animatorSet = AnimatorSet().apply {
            playTogether(
                progressAnimator.apply {
                    repeatCount = ValueAnimator.INFINITE
                },
                ValueAnimator.ofArgb(
                    Color.parseColor("#81E6FF"),
                    Color.parseColor("#01B6E3")
                ).apply {
                    // If the progress drawable isn't a LayerDrawable, or layer 1 isn't a
                    // ClipDrawable, the cast fails and the error is logged; the color animator
                    // then plays once with no listener.
                    try {
                        val progressBar =
                            binding.n.progressDrawable as LayerDrawable
                        val drawable = progressBar.getDrawable(1) as ClipDrawable
                        addUpdateListener(ClipColorUpdateListener(drawable, this))
                        repeatCount = ValueAnimator.INFINITE
                    } catch (e: Exception) {
                        CrashLogger.getInstance().recordException(e)
                    }
                }
            )
            interpolator = DecelerateInterpolator()
            duration = 2000
        }

        animatorSet.start()
        // Cleared right after start rather than in an end callback, because both children repeat
        // forever and the set never ends.
        panel.animating = false
    }
}
