/*
 * Puts each summary string it receives into binding.m.
 */
package app.telrinex

class SetSummaryText(private val panel: ReminderFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        panel.binding.m.text = it
    }
}
