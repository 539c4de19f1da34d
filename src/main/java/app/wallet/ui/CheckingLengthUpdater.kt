/*
 * Republishes checkInput's length, with null as 0, only while the status is ReadyToCheck or
 * Checking; the text argument is ignored and the value is re-read from the view model.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData

class CheckingLengthUpdater(
    private val lengthLive: MediatorLiveData<Int>,
    private val viewModel: FieldValidationViewModel
) : (String?) -> Unit {
    override fun invoke(text: String?) {
        when (viewModel.status.value) {
            FieldValidationViewModel.ValidationState.ReadyToCheck,
            FieldValidationViewModel.ValidationState.Checking -> {
                lengthLive.value = viewModel.checkInput.value?.length ?: 0
            }

            else -> {}
        }
    }
}
