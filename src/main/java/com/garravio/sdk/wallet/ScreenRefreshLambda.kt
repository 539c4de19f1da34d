package com.garravio.sdk.wallet

/** "No" on the activate-biometrics question (PasscodeSettingFragment): straight on to the success page. */
internal class ScreenRefreshLambda(private val fragment: PasscodeSettingFragment) : () -> Unit {
    override fun invoke() = fragment.navigateToPasscodeSetup()
}
