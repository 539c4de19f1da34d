package app.wallet.ui

class SetReadyToSetCoroutine(val fragment: PasscodeSettingViewModel) : suspend (PasscodeCheckData) -> Unit {
    /**
     * The check data is ignored; reaching here only marks the passcode as ready to set.
     */
    override suspend operator fun invoke(it: PasscodeCheckData) {
        fragment.validationState.value = PasscodeSettingViewModel.ValidationState.ReadyToSet
    }
}
