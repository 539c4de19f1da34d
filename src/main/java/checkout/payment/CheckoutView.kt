/*
 * Declares what the checkout screen must offer its presenter: rendering stores, gifts, prices,
 * loading state and messages, routing return codes, checking that an external payment app is
 * installed, and launching a wallet payment. The flow subscribers in this package reach it through
 * the presenter's view property.
 */
package checkout.payment

import android.content.DialogInterface
import androidx.annotation.StringRes
import app.cart.action.Action2 as OverweightAction
import app.errorcode.ErrorSerialFormat
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import tech.cherri.tpdirect.exception.TPDTalsaRoException
import java.math.BigDecimal
import java.util.ArrayList

interface CheckoutView {
    fun showStores(stores: List<FilterItem>)

    fun showGifts(stores: List<PaymentTypeItem>)

    /**
     * OverweightSubscriber passes the action it picked here; the action holds callbacks built
     * around that subscription's emitter, so the checkout flow goes on only through them.
     */
    fun showOverweightState(action: OverweightAction)

    fun setLoading(isLoading: Boolean)

    fun hideLoading()

    fun showWarning(title: String)

    fun openPaymentResult(type: ErrorSerialFormat.ServiceHost, data: String)

    fun retryCheckout()

    fun logError(message: String, throwable: Throwable)

    /**
     * PaymentAppCheckSubscriber passes the minimum supported version and package name; false makes
     * it emit PaymentAppNotInstalled instead of Resume.
     */
    fun isPaymentAppInstalled(minVer: Int, packageName: String): Boolean

    fun handleReturnCodeError(returnCode: ReturnCode, statisticsTypeDef: String, index: Int, step: Int)

    fun handleReturnCode(returnCode: ReturnCode, statisticsTypeDef: String, index: Int, step: Int)

    fun showToast(message: String)

    fun navigateBack()

    fun updateCart(cartData: ShoppingCartData)

    /**
     * May throw TPDTalsaRoException, so callers must catch it when launching the wallet
     * payment.
     */
    @Throws(TPDTalsaRoException::class)
    fun requestPayment(type: StatisticsTypeDef, data: CarouselContent)

    fun showErrorMessage(title: String)

    fun showEmptyState(displayMessage: String?)

    fun showSnackbar(text: String, btnText: String)

    fun showTotalPrice(selectedShippingArea: String, totalPayment: BigDecimal)

    fun showPriceUpdate(selectedShippingAreaName: String?, totalWeight: BigDecimal?)

    fun showMessage(title: String)

    fun getPhoneNumber(): String?

    fun showConfirmDialog(msg: String, listener: DialogInterface.OnClickListener?)

    fun getString(@StringRes resId: Int): String
}
