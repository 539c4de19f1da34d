/*
 * Reacts to each ReminderState: it clears the host's state, asks for a popup when a non-dismiss
 * mode arrives while both views are GONE, and then either closes the host when neither view is
 * visible and polling has stopped, or, while resumed, applies the mode and starts polling.
 */
package app.telrinex

import android.view.View
import com.torlanix.MainScreenCallbacks
import com.torlanix.PopupDispatcher

class StateChangeHandler(private val panel: ReminderFragment) : (ReminderState) -> Unit {
    override fun invoke(reminder: ReminderState) {
        (panel.activity as? MainScreenCallbacks)?.clearState()

        if (reminder.mode != ReminderMode.Dismiss
            && panel.binding.l.visibility == View.GONE
            && panel.binding.d.visibility == View.GONE
        ) {
            (panel.activity as? MainScreenCallbacks)?.showPopup(PopupDispatcher.PopupType.TelriNex)
        }

        if (panel.activity is MainScreenCallbacks && panel.binding.l.visibility != View.VISIBLE && panel.binding.d.visibility != View.VISIBLE) {
            if (!reminder.isPolling) panel.closeHost()
        } else if (panel.resumed) {
            panel.applyMode(reminder.mode)
            panel.viewModel.startPolling()
        }
    }
}
