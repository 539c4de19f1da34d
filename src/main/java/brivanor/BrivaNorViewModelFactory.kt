/*
 * Supplies BrivaNorViewModel instances to ViewModelProvider, passing along the MemberStore given
 * at construction.
 */
package brivanor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.member.MemberStore

/**
 * Builds only BrivaNorViewModel; any other requested class throws IllegalArgumentException.
 */
class BrivaNorViewModelFactory(
    private val memberHelper: MemberStore
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype request, such as ViewModel itself, which still
        // gets a BrivaNorViewModel.
        if (modelClass.isAssignableFrom(BrivaNorViewModel::class.java)) {
            return BrivaNorViewModel(memberHelper) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
