/*
 * Routes a wallet redirect from the offline-pay fragment: ECarrier first shows a confirm dialog
 * whose action carries the redirect onward, while every other redirect finishes the host activity
 * immediately.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BlurNotifyEvent
import app.wallet.ui.PayOfflineRedirectAction
import app.wallet.ui.StringResources
import payment2.WalletRedirect
import app.wallet.ui.finishWithResult

class FinishWithRedirectFunction(private val receiver: PayOfflineFragment): (WalletRedirect) -> Unit {
    override fun invoke(redirect: WalletRedirect) {
        when(redirect) {
            WalletRedirect.ECarrier -> {
                ConfirmDialog().apply {
                    description = receiver.getString(StringResources.pay_offline_refresh_carrier_code)
                    setAction(PayOfflineRedirectAction(receiver, redirect))
                }.show(receiver.requireActivity())
            }
            else -> {
                // Result data is built from the redirect tagged with the PayOffline action type.
                receiver.requireActivity().finishWithResult(BlurNotifyEvent.Redirect, redirect.toResultData(ActionType.PayOffline))
            }
        }
    }
}
