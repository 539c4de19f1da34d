package app.telrinex

import app.resource.StaticInitHolder

class ReminderModeObserver(
    private val fragment: ReminderFragment
) : (StaticInitHolder) -> Unit {
    override fun invoke(staticInitHolder: StaticInitHolder) {
        // Does nothing until an expand state exists; then it applies its mode and starts polling.
        fragment.viewModel().expandState.value?.value?.let { reminderState ->
            fragment.showReminderMode(reminderState.mode)
            fragment.viewModel().startPolling()
        }
    }
}
