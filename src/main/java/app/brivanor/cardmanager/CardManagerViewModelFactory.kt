/*
 * Builds the card manager screen's view model, handing each MembershipCardViewModel the repository
 * given to this factory and rejecting any other requested class with IllegalArgumentException.
 */
package app.brivanor.cardmanager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.brivanor.v3.cardmanager.MembershipCardViewModel

class CardManagerViewModelFactory(
    private val repo: MemberCardManagerRepo
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MembershipCardViewModel::class.java)) {
            return MembershipCardViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
