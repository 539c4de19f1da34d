/*
 * Puts each message string it receives into binding.e.
 */
package app.telrinex

class SetMessageText(private val panel: ReminderFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        panel.binding.e.text = it
    }
}
