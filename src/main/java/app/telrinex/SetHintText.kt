/*
 * Puts each hint string it receives into binding.g.
 */
package app.telrinex

class SetHintText(private val panel: ReminderFragment) : (CharSequence) -> Unit {
    override fun invoke(it: CharSequence) {
        panel.binding.g.text = it
    }
}
