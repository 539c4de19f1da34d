/*
 * Turns an offline-payment error type into an error dialog for a StoredValueFragment. A null error
 * is ignored. Otherwise each listed type picks its title and description strings and, in some
 * cases, an action to run when the dialog is confirmed.
 */
package app.wallet.ui

import app.wallet.ui.R.string
import com.garravio.sdk.wallet.PayOfflineErrorType
import com.garravio.sdk.wallet.StoredValueFragment

internal class PayOfflineErrorHandler constructor(
    val fragment: StoredValueFragment
) : (PayOfflineErrorType?) -> Unit {
	override fun invoke(errorType: PayOfflineErrorType?) {
		errorType ?: return
		when (errorType) {
			// An expired code passes OpenStoredValueRefresh, built for this fragment, as the OK
			// action.
			PayOfflineErrorType.CodeExpired -> fragment.requireActivity().showErrorDialog(
				fragment.getString(string.pay_offline_code_expired_title),
				fragment.getString(string.pay_offline_code_expired_desc),
				okAction = OpenStoredValueRefresh(fragment)
			)
			// Only this branch calls showErrorDialog on the fragment itself rather than on its
			// activity, passing just a description.
			PayOfflineErrorType.TransactionVerifyError ->
				fragment.showErrorDialog(fragment.getString(string.dialog_transaction_verfiy_error_desc))

			PayOfflineErrorType.FeatureError -> fragment.requireActivity()
				.showErrorDialog(description = fragment.getString(string.dialog_desc_feature_error))

			PayOfflineErrorType.QRCodeError -> fragment.requireActivity().showErrorDialog(
				fragment.getString(string.dialog_qr_code_error_title),
				fragment.getString(string.dialog_qr_code_error_desc),
				okAction = ShowSystemErrorLambda
			)
			PayOfflineErrorType.MethodError -> fragment.requireActivity()
				.showErrorDialog(description = fragment.getString(string.dialog_desc_method_error))
			// The fatal and temporary system errors show the same description. Only the fatal one
			// attaches an OK action.
			PayOfflineErrorType.SystemFatalError -> fragment.requireActivity().showErrorDialog(
				description = fragment.getString(string.error_dialog_system_description),
				okAction = ShowSystemErrorLambdaAlt
			)
			PayOfflineErrorType.SystemTempError -> fragment.requireActivity().showErrorDialog(
				description = fragment.getString(string.error_dialog_system_description)
			)
		}
	}
}
