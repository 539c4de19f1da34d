/*
 * Handles payment state changes for the stored value screen. On success it posts a fragment result
 * to the activity. If the screen was opened from an online page, it then shows a toast and goes
 * back. Otherwise it shows a success dialog filled from the state. An Initial state shows the
 * system error dialog, and null or any other state does nothing.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.widget.Toast
import app.wallet.ui.BackPressLambda
import payment2.R
import socialsignin.showDialogSafely

class StoredValueResultHandler(
    private val fragment: StoredValueFragment
) : (PaymentState?) -> Unit {
    override fun invoke(state: PaymentState?) {
        if (state == null) return
        when (state) {
            is PaymentState.Success -> {
                // The success flag is posted on "stored.value.request" before any toast,
                // navigation or dialog.
                fragment.requireActivity().supportFragmentManager.setFragmentResult(
                    "stored.value.request",
                    Bundle().apply { putBoolean("stored.value.is.success", true) }
                )
                // A missing arguments bundle or key gives false, so the dialog path is taken.
                val isOnlinePage = fragment.arguments?.getBoolean("stored.value.is.online.page") == true
                if (isOnlinePage) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.stored_value_success),
                        Toast.LENGTH_SHORT
                    ).show()
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                } else {
                    StoredValueSuccessDialog().apply {
                        payType = state.channel
                        paymentMethod = state.typeData
                        // Empty strings leave these dialog fields unset rather than blank.
                        if (state.amount.isNotEmpty()) amountText = state.amount
                        if (state.balance.isNotEmpty()) balanceText = state.balance
                        timeText = state.finishTime
                        callback = BackPressLambda(fragment)
                    }.showDialogSafely(
                        fragment.requireActivity().supportFragmentManager,
                        "wallet.success"
                    )
                }
            }

            is PaymentState.Initial -> {
                fragment.showErrorDialog(fragment.getString(R.string.error_dialog_system_description))
            }

            else -> {}
        }
    }
}
