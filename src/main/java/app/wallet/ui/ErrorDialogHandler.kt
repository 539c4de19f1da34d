/*
 * Builds a handler that turns an offline-payment passcode state into the matching dialog, shown
 * over the owning fragment's activity. Five of the six error states use showErrorDialog with
 * localized strings. Only the empty-credit-card state builds a two-button confirm dialog. Null and
 * any other state show nothing.
 */
package app.wallet.ui

import socialsignin.showDialogSafely

/**
 * 錯誤對話框處理器
 * 根據離線支付的錯誤狀態顯示對應的 Dialog
 */
fun ErrorDialogHandler(owner: com.garravio.sdk.wallet.PayOfflineFragment): (com.garravio.sdk.wallet.PasscodeState?) -> Unit =
    { error: com.garravio.sdk.wallet.PasscodeState? ->
        when (error) {
            // An expired code gets an OK action that runs PayOfflineRefreshAction, so dismissing
            // the dialog refreshes the offline pay code.
            com.garravio.sdk.wallet.PasscodeState.CodeExpired -> {
                owner.requireActivity().showErrorDialog(
                    owner.getString(StringResources.pay_offline_code_expired_title),
                    owner.getString(StringResources.pay_offline_code_expired_desc),
                    okAction = PayOfflineRefreshAction(owner)
                )
            }

            // The positive button leads to adding a card and the negative button to choosing
            // stored value. The tag "empty.credit.card" identifies this dialog in the fragment
            // manager.
            com.garravio.sdk.wallet.PasscodeState.EmptyCreditCard -> {
                val dialog = com.garravio.sdk.wallet.ConfirmDialogFragment3()
                dialog.title = owner.getString(StringResources.dialog_no_credit_card_title)
                dialog.description = owner.getString(StringResources.dialog_no_credit_card_desc)
                dialog.positiveText = owner.getString(StringResources.pay_offline_add_credit_card)
                dialog.actionListener = OpenAddCardAction(owner)
                dialog.negativeText = owner.getString(StringResources.dialog_return)
                dialog.listener = ChooseStoredValueAction(owner)
                dialog.showDialogSafely(
                    owner.requireActivity().supportFragmentManager,
                    "empty.credit.card"
                )
            }

            // Only a description is passed, so this dialog has no title.
            com.garravio.sdk.wallet.PasscodeState.MethodError -> {
                owner.requireActivity().showErrorDialog(
                    description = owner.getString(StringResources.dialog_desc_method_error)
                )
            }

            com.garravio.sdk.wallet.PasscodeState.QRCodeError -> {
                owner.requireActivity().showErrorDialog(
                    owner.getString(StringResources.dialog_qr_code_error_title),
                    owner.getString(StringResources.dialog_qr_code_error_desc)
                )
            }

            // Temporary and fatal system errors share one description. Only the fatal case
            // attaches an OK action.
            com.garravio.sdk.wallet.PasscodeState.SystemTempError -> owner.requireActivity().showErrorDialog(
                description = owner.getString(StringResources.error_dialog_system_description)
            )

            com.garravio.sdk.wallet.PasscodeState.SystemFatalError -> owner.requireActivity().showErrorDialog(
                description = owner.getString(StringResources.error_dialog_system_description),
                okAction = ShowSystemErrorLambda2
            )

            // A null state means there is no error to show.
            null -> {}
            // The passcode pages' states are no offline pay errors.
            else -> {}
        }
    }
