/*
 * Shifts owner.binding.l down by its measured height, then posts a SlideUpRunnable, built with the
 * owner and 3, to run afterwards.
 */
package app.telrinex

import androidx.camera.core.imagecapture.SlideUpRunnable

internal class TranslationPostTask(private val owner: ReminderFragment) : Runnable {

    override fun run() {
        owner.binding.l.translationY = owner.binding.l.measuredHeight.toFloat()
        owner.binding.l.post(SlideUpRunnable(owner, 3))
    }
}
