package app.wallet.ui

/**
 * Success callback that ignores the response and moves the view model's loading state to
 * ReadyToSet.
 */
class SetReadyToSetCoroutine(val fragment: FieldValidationViewModel) : suspend (WalletResponse) -> Unit {
    override suspend operator fun invoke(it: WalletResponse) {
        fragment.loading.value = FieldValidationViewModel.ValidationState.ReadyToSet
    }
}
