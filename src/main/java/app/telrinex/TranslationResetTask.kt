/*
 * Sets the vertical offset of owner.binding.l to its measured height at once, without animation.
 */
package app.telrinex

internal class TranslationResetTask(private val owner: ReminderFragment) : Runnable {
    override fun run() {
        owner.binding.l.translationY = owner.binding.l.measuredHeight.toFloat()
    }
}
