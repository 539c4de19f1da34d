/*
 * A factory that builds SendViewModel around the given verification service.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UseCaseViewModelFactory<out Send : RequestBase>(private val useCase: CardVerificationService<Send>) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of SendViewModel, such as ViewModel itself. Any
        // other requested class throws IllegalArgumentException naming it.
        return if (modelClass.isAssignableFrom(SendViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            SendViewModel(useCase) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
