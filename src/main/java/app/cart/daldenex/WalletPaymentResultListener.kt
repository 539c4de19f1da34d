package app.cart.daldenex

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.errorcode.ErrorSerialFormat
import app.shoppingcart.service.ServiceErrorMessage
import app.wallet.ui.RxUtils
import com.garravio.sdk.wallet.PayOfflineErrorType
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.StoredValueViewModel
import session.CartErrorCallback

/**
 * Serves two owners: a [ShoppingCartPresenter] when used as an error callback,
 * a [StoredValueFragment] when used as a fragment result listener.
 */
class WalletPaymentResultListener(
    private val owner: Any
) : CartErrorCallback, FragmentResultListener {

    /**
     * Valid only when owner is a ShoppingCartPresenter; otherwise the cast throws
     * ClassCastException.
     */
    override fun onFailure(host: ErrorSerialFormat.ServiceHost, methodId: String, throwable: Throwable?) {
        val presenter = owner as ShoppingCartPresenter
        val errorMessage = ServiceErrorMessage.getMessage(host, methodId)
        if (null != errorMessage) {
            presenter.view.showError(errorMessage)
            presenter.view.showException(errorMessage, throwable)
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Valid only when owner is a StoredValueFragment; otherwise the cast throws
        // ClassCastException.
        val fragment = owner as StoredValueFragment

        val isInterrupt = bundle.getBoolean("pay.interrupt", false)
        // Any error string, even empty, counts as an error.
        val hasError = bundle.getString("pay.err") != null

        // Interrupt or error drops the pending transaction; only an error also sets the verify error
        // state.
        if (isInterrupt || hasError) {
            val viewModel: StoredValueViewModel = fragment.paymentViewModel
            viewModel.pendingTransactionId = null
            if (hasError) {
                viewModel.errorState.value = PayOfflineErrorType.TransactionVerifyError
            }
        } else {
            val viewModel: StoredValueViewModel = fragment.paymentViewModel
            // Without a pending transaction (a Pending top-up) nothing is checked.
            viewModel.pendingTransactionId?.let {
                viewModel.startTransaction(it, RxUtils.WalletTransactionId)
            }
        }
    }
}
