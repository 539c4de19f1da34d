/*
 * On each animation frame, tints a clip drawable with the current color of a given animator.
 */
package app.telrinex

import android.animation.ValueAnimator
import android.graphics.drawable.ClipDrawable
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

/**
 * Update ClipDrawable color from animator's value.
 */
internal class ClipColorUpdateListener(
    private val clipDrawable: ClipDrawable,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Reads the constructor's animator, not the animation argument, and needs it to produce
        // Int values, or the cast throws.
        val color = animator.animatedValue as Int
        // SRC_IN keeps the drawable's own alpha shape and replaces its color with the animated
        // one.
        clipDrawable.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                color,
                BlendModeCompat.SRC_IN
            )
        )
    }
}
