/*
 * ViewModelProvider factory that builds LineBindingPrivacyViewModel with the given repo.
 * Requesting any class that this view model cannot be assigned to throws IllegalArgumentException.
 */
package app.ui.listeners2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LineBindingPrivacyViewModelFactory(val repo: LineBindingPrivacyRepo) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = if (modelClass.isAssignableFrom(LineBindingPrivacyViewModel::class.java)) {
        LineBindingPrivacyViewModel(repo) as T
    } else {
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
