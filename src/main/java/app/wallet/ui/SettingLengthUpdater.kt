/*
 * Republishes setInput's length, with null as 0, only while the status is ReadyToSet, Setting or
 * Done; the text argument is ignored and the value is re-read from the view model.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData

class SettingLengthUpdater(
    private val lengthLive: MediatorLiveData<Int>,
    private val viewModel: FieldValidationViewModel
) : (String?) -> Unit {
    override fun invoke(text: String?) {
        when (viewModel.status.value) {
            FieldValidationViewModel.ValidationState.ReadyToSet,
            FieldValidationViewModel.ValidationState.Setting,
            FieldValidationViewModel.ValidationState.Done -> {
                lengthLive.value = viewModel.setInput.value?.length ?: 0
            }

            else -> {}
        }
    }
}
