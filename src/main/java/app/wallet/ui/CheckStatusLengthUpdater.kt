/*
 * Reacts to a validation-status change by publishing the length of the input that status works on:
 * checkInput while ReadyToCheck or Checking, and setInput from ReadyToSet through Done.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData

class CheckStatusLengthUpdater(
    private val lengthLive: MediatorLiveData<Int>,
    private val viewModel: FieldValidationViewModel
) : (FieldValidationViewModel.ValidationState?) -> Unit {
    override fun invoke(status: FieldValidationViewModel.ValidationState?) {
        // Statuses not listed here, including null, leave lengthLive unchanged.
        when (status) {
            FieldValidationViewModel.ValidationState.ReadyToCheck,
            FieldValidationViewModel.ValidationState.Checking -> {
                // A null input counts as length 0.
                lengthLive.value = viewModel.checkInput.value?.length ?: 0
            }

            FieldValidationViewModel.ValidationState.ReadyToSet,
            FieldValidationViewModel.ValidationState.Setting,
            FieldValidationViewModel.ValidationState.Done -> {
                lengthLive.value = viewModel.setInput.value?.length ?: 0
            }

            else -> {}
        }
    }
}
