/*
 * Runnable that moves owner.binding.l down by its measured height over 150 ms, with accelerating
 * speed, and attaches a CallbackAnimatorListener built from the owner and the end callback.
 */
package app.telrinex

import android.view.animation.AccelerateInterpolator

internal class TranslationAnimateTask(
    private val owner: ReminderFragment,
    private val animateEndListener: () -> Unit
) : Runnable {

    override fun run() {
        owner.binding.l.animate()
            .translationYBy(owner.binding.l.measuredHeight.toFloat())
            .setInterpolator(AccelerateInterpolator())
            .setDuration(150)
            .setListener(CallbackAnimatorListener(owner, animateEndListener))
            .start()
    }
}
