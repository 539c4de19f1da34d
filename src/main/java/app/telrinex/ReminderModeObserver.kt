/*
 * When triggered, applies the view model's current expand mode, then starts polling; a null state
 * skips both steps.
 */
package app.telrinex

class ReminderModeObserver(
    private val fragment: ReminderFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.viewModel().expandState.value?.let { reminderState ->
            fragment.applyMode(reminderState.mode)
            fragment.viewModel().startPolling()
        }
    }
}
