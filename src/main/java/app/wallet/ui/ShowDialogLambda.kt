/*
 * Passes a passcode dialog type to the host fragment's activity, which shows the matching
 * verification error.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.DialogHostFragment

internal class ShowDialogLambda(
    val host: DialogHostFragment
) : Function1<PasscodeDialogType, Unit> {

    override fun invoke(dialogType: PasscodeDialogType) {
        // requireActivity throws if the fragment is not attached.
        host.requireActivity().showVerifyError(dialogType)
    }
}
