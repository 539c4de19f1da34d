package com.garravio.sdk.wallet

import app.wallet.ui.RequestBase
import app.wallet.ui.RequestBase as VerifyEvent

/**
 * The SMS-code page of a wallet step that opens another page once the code is verified
 * (WalletFragment: activating the wallet, then setting a passcode): VerifyFragment's page, with
 * the step's own verification view model (the subclass's getViewModel) and the activity's shared wallet view model.
 */
abstract class BaseWalletFragment : VerifyFragment<VerifyEvent, VerifyEvent>() {
    protected val sharedViewModel: WalletViewModel get() = walletViewModel

    /** What follows a verified code. */
    abstract fun openNextScreen(data: RequestBase)

    override fun showVerifyResult(result: VerifyEvent) = openNextScreen(result)
}
