package app.cart.daldenex

import android.content.Context
import android.content.DialogInterface
import app.cart.promotion.AlertDialogInfo
import app.cart.promotion.RetailStoreInfo
import app.loyaltypoint2.LoyaltyPointFooterData
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import session.SalePageCounts
import session.SalePageWrapper2
import alberix.OverseaShippingSheet
import java.math.BigDecimal

/**
 * Everything the cart presenter may ask the screen to show; implementations must accept calls in
 * any order.
 */
interface DaldeNexView {

    //
    // View Lifecycle
    //

    fun showLoading()
    fun showRefresh()
    fun hideLoading()
    fun hideRefresh()
    fun showNoItem()
    fun hideDialog()
    fun showProgress()
    fun hideProgress()

    //
    // UI Interaction
    //

    fun showCheckoutButton()
    fun hideCheckoutButton()
    fun showEditMode()
    fun updateView()
    fun resetView()
    fun showTotalPrice(bigDecimal: BigDecimal)
    fun showShippingFee(bigDecimal: BigDecimal)
    fun showDiscount(bigDecimal: BigDecimal)
    fun showAddress(listener: DialogInterface.OnClickListener?)
    fun showPayment()
    fun showToast(message: String)
    fun showSnackbar(message: String)
    /**
     * [action] is the number of free-gift promotions still waiting for a pick; [message] goes on to checkout.
     */
    fun showAction(action: Int, message: () -> Unit)
    fun showError(message: String)
    fun showMessage(message: String)
    fun showMessageWithCode(code: Int, message: String)
    fun showItemChange(item: SalePageWrapper2, position: Int, resultCode: Int)
    fun showItemCount(position: Int, item: SalePageWrapper2)
    fun showException(errorCode: String, exception: Throwable?)
    fun refreshList()
    fun updateCart(cart: ShoppingCartV4?)
    fun showCart(cart: ShoppingCartV4)
    fun showSimpleDialog(message: String, listener: DialogInterface.OnClickListener?)
    /**
     * Both listeners are required, so each button always has a handler.
     */
    fun showConfirmDialog(
        message: String,
        positiveButtonListener: DialogInterface.OnClickListener,
        negativeButtonListener: DialogInterface.OnClickListener
    )
    /**
     * Here position is a String, unlike the Int position in showItemCount.
     */
    fun showItemDialog(item: SalePageWrapper2, position: String, color: Int, from: Int)

    fun showPromotion(data: LoyaltyPointFooterData, footerListener: (Boolean, BigDecimal, BigDecimal) -> Any?)
    fun showSoldOutList(soldOutList: ArrayList<SalePageCounts>)
    fun getSalePageAdapter(): OverseaShippingSheet
    /**
     * The position may be null; itemPosition is the row index.
     */
    fun showItemOption(item: SalePageWrapper2, position: String?, color: Int, itemPosition: Int)
    fun dismissItemDialog()
    fun showNotice(message: AlertDialogInfo)
    fun showWarning(message: RetailStoreInfo)
    fun showTelreMex(data: List<TelreMex>)
    /**
     * The view supplies its Context for dialogs and resources.
     */
    fun getContext(): Context

    /** Shows the limit message for a quantity the shopper can't raise further ([count] is the quantity shown). */
    fun showCount(count: Int, message: String)

    /** Opens a web page of the shop (an alert button's path). */
    fun navigateToUrl(url: String)

    /** Disables the checkout step (the cart can't go on: next step disabled or nothing to pay). */
    fun showEmpty()

    /** The shopper confirmed the cart's confirm dialog (its positive button). */
    fun onDialogConfirmed()

    /** Hides the retail store notice (the cart has no retail store shipping). */
    fun hideEmpty()
}

/** The view's context as a property (the presenter reads view.context). */
val DaldeNexView.context: Context get() = getContext()
