package app.telrinex

import androidx.camera.core.imagecapture.m_2

/**
 * Offsets the view by its height before posting the follow-up task.
 */
internal class TranslationPostTask(private val owner: ReminderFragment) : Runnable {

    override fun run() {
        owner.binding.l.translationY = owner.binding.l.measuredHeight.toFloat()
        owner.binding.l.post(m_2(owner, 3))
    }
}
