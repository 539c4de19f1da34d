/*
 * Gives ViewModelProvider a VerificationViewModel built around the stored verification service and
 * rejects every other class.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UseCaseViewModelFactory2<Resend : RequestBase, Verify : RequestBase>(
    val useCase: VerificationService<Resend, Verify>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes for VerificationViewModel or any supertype of it, so the unchecked cast to T
        // holds.
        if (modelClass.isAssignableFrom(VerificationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return VerificationViewModel(useCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
