/*
 * Writes each received string into both binding.k and binding.c.
 */
package app.telrinex

class TextUpdater(private val panel: ReminderFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        panel.binding.k.text = it
        panel.binding.c.text = it
    }
}
