package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

// The confirm-to-pay page's dialog buttons (ConfirmToPayFragment's timeoutState dialogs): each hands
// the payment's outcome back to the app that opened the wallet, or lets the user try again.

/** The pending payment was already paid: the wallet closes with a pay success. */
object PendingSuccessCloseAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(ActionHolder.PayResultSuccess)
    }
}

/** The pending payment expired or was cancelled: the wallet closes with a pay timeout. */
object PendingTimeoutCloseAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(ActionHolder.PayResultTimeout)
    }
}

/** Paying took past the payment's expiry: the wallet closes with a pay timeout. */
object PayTimeoutCloseAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(ActionHolder.PayResultTimeout)
    }
}

/** The passcode's grant was refused: the passcode entry opens again for another try. */
class GrantIncorrectCloseAction(private val fragment: ConfirmToPayFragment) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        fragment.confirmViewModel.confirm()
    }
}

/** The pending payment failed (fail dialog's button): the wallet closes with a pay fail and the shop's redirect URL. */
class PendingFailListener(private val fragment: ConfirmToPayFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finishWithResult(
            ActionHolder.PayResultFail,
            fragment.confirmViewModel.storedValueSession.value?.redirectUrl ?: ""
        )
    }
}
