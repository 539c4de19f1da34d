/*
 * Shows an error dialog for an observed TokenError, choosing a description for each case and
 * handing the error to SharedErrorHandler as the OK action.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.Fragment
import app.wallet.ui.StringResources
import app.wallet.ui.showErrorDialog

internal class ErrorDialogHandler(
    private val fragment: Fragment,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as TokenError?)?.let { error ->
            val message = when (error) {
                TokenError.TokenUnauthorized -> StringResources.error_dialog_system_description
                TokenError.TokenAbandoned -> StringResources.error_token_abandoned
                TokenError.DuplicatedLoginDetected -> StringResources.dialog_duplicated_detected_desc
            }.let(fragment::getString)

            showErrorDialog(
                activity = fragment.requireActivity(),
                description = message,
                okAction = error.let(::SharedErrorHandler),
            )
        }
    }
}
