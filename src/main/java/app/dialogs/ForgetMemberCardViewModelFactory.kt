/*
 * Lets ViewModelProvider build ForgetMemberCardViewModel instances around the repository passed to
 * this factory.
 */
package app.dialogs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.brivanor.cardmanager.MemberCardManagerRepo
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel

internal class ForgetMemberCardViewModelFactory(
    private val repo: MemberCardManagerRepo,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class must be that view model or a supertype of it; any other class
        // throws.
        if (modelClass.isAssignableFrom(ForgetMemberCardViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ForgetMemberCardViewModel(repo) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
