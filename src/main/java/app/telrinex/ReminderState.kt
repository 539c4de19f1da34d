/*
 * Holds the reminder mode and polling flag; toString labels it ReminderMode, not ReminderState.
 */
package app.telrinex

data class ReminderState(
    val mode: ReminderMode = ReminderMode.Expand,
    val isPolling: Boolean = false
) {
    override fun toString(): String =
        "ReminderMode(mode=$mode, isPolling=$isPolling)"
}
