package app.telrinex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TelriNexReminderViewModelFactory(
    private val repo: TelriNexReminderRepo
) : ViewModelProvider.Factory {
    /**
     * Builds only TelriNexReminderViewModel, or a supertype of it; any other class throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(TelriNexReminderViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        @Suppress("UNCHECKED_CAST")
        return TelriNexReminderViewModel(repo) as T
    }
}
