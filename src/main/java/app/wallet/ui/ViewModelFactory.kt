/*
 * Builds only FieldValidationViewModel from the data source. Any other requested class throws
 * IllegalArgumentException.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory<R : PasscodeErrorType?>(private val useCase: WalletDataSource<R>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches any supertype of FieldValidationViewModel, not just the
        // exact class.
        if (modelClass.isAssignableFrom(FieldValidationViewModel::class.java)) {
            return FieldValidationViewModel(useCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }

}
