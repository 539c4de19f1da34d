package com.torlanix.module.shoppingcart.ui.daldenex

import alberix.OverseaShippingSheet
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.continuation.WebApiClient
import app.api.init.getBodyOrThrow
import app.cart.daldenex.CartPresenter
import app.cart.daldenex.DaldeNexApiCallback
import app.cart.daldenex.RemoveSoldOutListener
import app.checksale.SalePageItem
import app.cart.daldenex.DaldeNexView
import app.cart.daldenex.ShoppingCartPresenter
import app.cart.promotion.AlertDialogInfo
import app.cart.promotion.RetailStoreInfo
import app.loyaltypoint2.LoyaltyPointDialog
import app.loyaltypoint2.LoyaltyPointFooterData
import app.util.CrashLogger
import app.intent.RouteFactory
import app.route.productPageRouteById
import cart.ShoppingCartContent
import com.torlanix.base.views.appcompat.ActionBarFragment
import app.settings.AppConfig
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.module.shoppingcart.ui.daldenex.loyaltypoint.LoyaltyPointFooterView
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import module.AnalyticsHolder
import session.QuickCheckoutEntry
import session.SalePageCounts
import session.SalePageWrapper2
import shoppingcart.R
import java.math.BigDecimal

/**
 * The cart page, which ShoppingCartActivity.showDaldeNex shows once its cart load and its shipping
 * and pay settings load are done. Its presenter (ShoppingCartPresenter) works on the cart the cart
 * module's CartActions keeps from that load (QuickCheckoutEntry.getCartActions), with the activity as
 * the cart's loader (ShoppingCartContent): on resume it renders the cart (its list builder's rows,
 * through [showSoldOutList], in [DaldeNexAdapter]; the footer's total and shipping area), or shows
 * the empty-cart texts when the cart has no lines. The footer's next-step button runs the presenter's checkout checks
 * (sold-out lines: a dialog that takes them off the cart, RemoveSoldOutListener, and goes on).
 */
class ShoppingCartDaldeNexFragment : ActionBarFragment(), DaldeNexView,
    DaldeNexAdapter.SalePageItemListener, CartPageView.SalePageItemListener,
    com.torlanix.module.shoppingcart.ui.daldenex.listener.SalePageItemListener {

    lateinit var mContext: Context
    lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: DaldeNexAdapter

    /** The page's requests, disposed with its view. */
    val disposables = CompositeDisposable()

    /** The page's logic (item edits, selection, tabs) that its dialog listeners call. */
    lateinit var presenter: CartPresenter

    /** The item's option dialog while it is open. */
    private var itemDialog: Dialog? = null

    /** The footer: the shipping area row and the total to pay. */
    private lateinit var footer: OverseaShippingSheet

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.shoppingcart_daldenex_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cartActions = AnalyticsHolder.getServices().filterIsInstance<QuickCheckoutEntry>().first().getCartActions()
        presenter = ShoppingCartPresenter(this, cartActions, activity as? ShoppingCartContent)
        mRecyclerView = view.findViewById(R.id.shoppingcart_daldenex_list)!!
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = DaldeNexAdapter(this, this, this)
        mRecyclerView.adapter = mAdapter
        footer = OverseaShippingSheet(view)
        // The footer's next step: the presenter's checkout checks (regular-order periods, sold-out lines, limits)
        view.findViewById<View>(R.id.shoppingcart_daldenex_checkout).setOnClickListener { presenter.clearCart() }
        presenter.restoreState(arguments)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    private fun progress(show: Boolean) {
        view?.findViewById<View>(R.id.shoppingcart_daldenex_progress)?.isVisible = show
    }

    private fun showEmptyState(show: Boolean) {
        view?.findViewById<View>(R.id.shoppingcart_daldenex_empty)?.isVisible = show
        mRecyclerView.isVisible = !show
    }

    override fun showLoading() = progress(true)

    override fun showRefresh() = progress(true)

    override fun hideLoading() = progress(false)

    override fun hideRefresh() = progress(false)

    override fun showProgress() = progress(true)

    override fun hideProgress() = progress(false)

    /** The cart has nothing to show: the empty-cart texts. */
    override fun showNoItem() {
        progress(false)
        showEmptyState(true)
    }

    /** The load has ended: the empty-cart texts when the page has no rows. */
    override fun hideDialog() {
        progress(false)
        showEmptyState(mAdapter.items.isEmpty())
    }

    override fun showCheckoutButton() {
        view?.findViewById<View>(R.id.shopping_cart_footer_layout)?.isVisible = true
    }

    override fun hideCheckoutButton() {
        view?.findViewById<View>(R.id.shopping_cart_footer_layout)?.isVisible = false
    }

    /** Back to the editable list once an item edit's request has ended. */
    override fun showEditMode() {
        progress(false)
        mRecyclerView.isVisible = true
    }

    override fun updateView() = mAdapter.notifyDataSetChanged()

    override fun resetView() = mAdapter.notifyDataSetChanged()

    override fun refreshList() = mAdapter.notifyDataSetChanged()

    /** The amount still to buy before the cart's purchase threshold is reached. */
    override fun showTotalPrice(bigDecimal: BigDecimal) {
        if (bigDecimal > BigDecimal.ZERO) {
            showToast(v4.PriceFormatter.format(bigDecimal).apply { showSymbol = true }.toString())
        }
    }

    /** The cart's total is over the pay types' limit: the limit. */
    override fun showShippingFee(bigDecimal: BigDecimal) =
        showMessage(getString(app.shoppingcart.service.StringResourceIds.shoppingcart_totalprice_overshippinglimit) + " " +
            v4.PriceFormatter.format(bigDecimal).apply { showSymbol = true })

    /** The cart's total is under the pay types' lower limit: the limit. */
    override fun showDiscount(bigDecimal: BigDecimal) =
        showMessage(getString(app.shoppingcart.service.StringResourceIds.shoppingcart_totalprice_undershippinglimit) + " " +
            v4.PriceFormatter.format(bigDecimal).apply { showSymbol = true })

    override fun showAddress(listener: DialogInterface.OnClickListener?) =
        showSimpleDialog(getString(app.shoppingcart.service.StringResourceIds.shoppingcart_daldenex_pls_select_shipping), listener)

    override fun showPayment() = showCheckoutButton()

    override fun showToast(message: String) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
    }

    override fun showSnackbar(message: String) = showToast(message)

    override fun showAction(action: Int, message: () -> Unit) {
        message()
    }

    override fun showError(message: String) = showSimpleDialog(message, null)

    override fun showMessage(message: String) = showSimpleDialog(message, null)

    override fun showMessageWithCode(code: Int, message: String) = showSimpleDialog(message, null)

    override fun showItemChange(item: SalePageWrapper2, position: Int, resultCode: Int) =
        mAdapter.notifyDataSetChanged()

    /**
     * A line's count was stepped ([position]: its count before): its row shows the count, and the cart's quantity call
     * sets the member's cart line to it; [DaldeNexApiCallback] then reloads the cart as the backend recalculates it, or
     * puts the count back and shows why. The call's "API5101" (the cart holds the count) goes to the callback as the
     * web API's success, "API0001".
     */
    override fun showItemCount(position: Int, item: SalePageWrapper2) {
        mAdapter.notifyDataSetChanged()
        val callback = DaldeNexApiCallback(this, item, position)
        val request = ModifyShoppingCartItemRequest(AppConfig.shopId, item.getSalePageId(), item.getSaleProductSkuId(), item.quantity)
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching { getBodyOrThrow(WebApiClient.webApiService.modifyShoppingCartItemQty(request.shopId, request)) }
                .onSuccess { answer ->
                    callback.onSuccess(ReturnCode().apply {
                        returnCode = if (answer.returnCode == "API5101") "API0001" else answer.returnCode
                        message = answer.message.orEmpty()
                    })
                }
                .onFailure(callback::onError)
        }
    }

    /** Records a failed cart request under the error code shown to the member. */
    override fun showException(errorCode: String, exception: Throwable?) {
        CrashLogger.getInstance().logTagged(errorCode, exception?.message)
        exception?.let { CrashLogger.getInstance().recordException2(it) }
    }

    /** The next step's checks have passed: the checkout step (pay and delivery) over the cart page; its back returns here. */
    override fun updateCart(cart: ShoppingCartV4?) {
        app.navigator.FragmentNavigator().apply {
            targetFragment = com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment()
            fragmentTag = "ShoppingCartCheckoutAndDeliveryFragment"
            backStackName = "ShoppingCartCheckoutAndDeliveryFragment"
            containerId = R.id.shoppingcart_content_frame
            navigationType = app.navigator.FragmentNavigator.NavigationType.AddStack
        }.navigate(activity)
    }

    /** The cart is rendered: the rows follow from the list builder; the load's progress ends. */
    override fun showCart(cart: ShoppingCartV4) {
        progress(false)
        showEmptyState(false)
    }

    /** A message with one OK button; [listener] runs when it is pressed (null: the dialog just closes). */
    override fun showSimpleDialog(message: String, listener: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(mContext)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, listener)
            .show()
    }

    override fun showConfirmDialog(
        message: String,
        positiveButtonListener: DialogInterface.OnClickListener,
        negativeButtonListener: DialogInterface.OnClickListener,
    ) {
        AlertDialog.Builder(mContext)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, positiveButtonListener)
            .setNegativeButton(android.R.string.cancel, negativeButtonListener)
            .show()
    }

    /** The item's option dialog: remove the line from the cart. */
    override fun showItemDialog(item: SalePageWrapper2, position: String, color: Int, from: Int) {
        itemDialog = AlertDialog.Builder(mContext)
            .setMessage(item.salePage.title)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.removeItem(item) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * The cart's points row over the footer (LoyaltyPointFooterView): its switch uses or drops the points, its amount
     * opens the points input (LoyaltyPointDialog), whose confirm uses the points for the amount keyed in; either goes to
     * [footerListener] (the presenter's updateLoyaltyPointData: use, discount, points), which calculates the cart again.
     */
    override fun showPromotion(data: LoyaltyPointFooterData, footerListener: (Boolean, BigDecimal, BigDecimal) -> Any?) {
        view?.findViewById<LoyaltyPointFooterView>(R.id.shoppingcart_loyalty_point_footer)?.bind(data, object : LoyaltyPointFooterView.FooterListener {
            override fun showText(content: String) = showSimpleDialog(content, null)

            override fun redeem(rule: LoyaltyPointFooterData) = onFooterClick(rule)

            override fun onFooterClick(data: LoyaltyPointFooterData) {
                LoyaltyPointDialog(mContext, data) { isUsePoint, redeemPoint, discountPrice ->
                    footerListener(isUsePoint, discountPrice, redeemPoint)
                }.show()
            }

            override fun onPointsChecked(isChecked: Boolean, pointToBeUsed: BigDecimal, discountPrice: BigDecimal) {
                footerListener(isChecked, discountPrice, pointToBeUsed)
            }
        })
    }

    /** The cart's rows as the list builder made them. */
    override fun showSoldOutList(soldOutList: ArrayList<SalePageCounts>) {
        mAdapter.items = soldOutList.toList()
        mAdapter.notifyDataSetChanged()
        showEmptyState(soldOutList.isEmpty())
    }

    override fun getSalePageAdapter(): OverseaShippingSheet = footer

    override fun showItemOption(item: SalePageWrapper2, position: String?, color: Int, itemPosition: Int) =
        showItemDialog(item, position.orEmpty(), color, itemPosition)

    /** Closes the item's option dialog, if one is open. */
    override fun dismissItemDialog() {
        itemDialog?.dismiss()
        itemDialog = null
    }

    override fun showNotice(message: AlertDialogInfo) = showSimpleDialog(message.message, null)

    override fun showWarning(message: RetailStoreInfo) {
        message.nearestAvailableTimeMessage?.takeIf { it.isNotEmpty() }?.let { showToast(it) }
    }

    /** The cart's sold-out lines, which hold checkout back: their titles; OK takes them off the cart and goes on. */
    override fun showTelreMex(data: List<TelreMex>) {
        if (data.isEmpty()) return
        AlertDialog.Builder(mContext)
            .setTitle(app.shoppingcart.service.StringResourceIds.shoppingcart_has_soldout)
            .setMessage(data.joinToString("\n") { it.title.orEmpty() })
            .setPositiveButton(android.R.string.ok, RemoveSoldOutListener(this, data.map { SalePageItem(it) }))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun getContext(): Context = mContext

    override fun showCount(count: Int, message: String) = showToast(message)

    override fun navigateToUrl(url: String) {
        app.navigation.AppNavigator.openWebPage(mContext, url, true)
    }

    override fun showEmpty() = hideCheckoutButton()

    override fun onDialogConfirmed() = presenter.checkout()

    /** The cart has no retail store shipping: no retail store notice (the page shows none; [showWarning] toasts it). */
    override fun hideEmpty() {}

    /**
     * A promotion row's tap: a reach-quantity promotion's page; a promotion engine's promotion opens the new promotion
     * page, any other the promotion page (AppNavigator's pages, marked as opened from the cart).
     */
    override fun onPromotionClick(promotionId: Int?, promotionType: String, isPromotionMatchCondition: Boolean) {
        if (promotionId == null) return
        when (promotionType) {
            PromotionTypeDef.ReachQty.name -> app.navigator.AppNavigator.openShoppingCartReachQty(promotionId).navigate(mContext)
            PromotionTypeDef.PromotionEngine.name -> app.navigator.AppNavigator.showNewPromotionPage(mContext, promotionId, true)
            else -> app.navigator.AppNavigator.showPromotionPage(mContext, promotionId, true)
        }
    }

    /** The coupon block's tap: the cart's coupon picker (RalreNiaFragment) over the cart page; its back returns here. */
    override fun toConponPage() {
        app.navigator.FragmentNavigator().apply {
            targetFragment = com.torlanix.module.shoppingcart.ui.daldenex.ralrenia.RalreNiaFragment()
            fragmentTag = "RalreNiaFragment"
            backStackName = "RalreNiaFragment"
            containerId = R.id.shoppingcart_content_frame
            navigationType = app.navigator.FragmentNavigator.NavigationType.AddStack
        }.navigate(activity)
    }

    override fun onCouponBlockClick() = toConponPage()

    /** A matched free-gift promotion's row: its gift picker (CyleTixFragment) over the cart page; its confirm or back returns here. */
    override fun onGiftPromotionClick(promotionId: Int) {
        app.navigator.FragmentNavigator().apply {
            targetFragment = com.torlanix.module.shoppingcart.ui.daldenex.cyletix.CyleTixFragment.newInstance(promotionId)
            fragmentTag = "CyleTixFragment"
            backStackName = "CyleTixFragment"
            containerId = R.id.shoppingcart_content_frame
            navigationType = app.navigator.FragmentNavigator.NavigationType.AddStack
        }.navigate(activity)
    }

    /** The coupon block's claim-all button: the presenter claims the shop's coupons and reloads the cart. */
    override fun claimAllCoupon() = presenter.reload()

    /** A gift coupon line's tap: the line's product page. */
    override fun onSalePageItemClick(salePage: TelreMex) =
        RouteFactory.productPageRouteById(salePage.salePageId).navigate(mContext, null)

    override fun onShippingSalePageItemClick(salePage: TelreMex) = onSalePageItemClick(salePage)

    /** A line's plus: the presenter raises its count (past the line's limit: the limit's message). */
    override fun onQtyPlusClick(item: SalePageWrapper2) = presenter.selectItem(item)

    /** A line's minus: the presenter lowers its count, not under 1. */
    override fun onQtyMinusClick(item: SalePageWrapper2) = presenter.removeItem(item)

    /** A shipping hint's tap: the footer's shipping area (its sheet when the cart has one). */
    override fun onShippingHere() {
        footer.footerLayout.performClick()
    }

    /** Redraws the row of the line at [position] in group [groupPosition]. */
    fun notifyItemChangedByType(position: Int, groupPosition: Int) {
        val index = mAdapter.items.indexOfFirst { it is SalePageWrapper2 && it.groupIndex == groupPosition && it.itemPosition == position }
        if (index >= 0) mAdapter.notifyItemChanged(index) else mAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
