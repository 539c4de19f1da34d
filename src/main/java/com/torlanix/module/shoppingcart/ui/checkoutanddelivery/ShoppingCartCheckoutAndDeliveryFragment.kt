package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.cart.action.Action2
import app.errorcode.ErrorSerialFormat
import app.errorhandling.ErrorHandler
import app.login.api.MemberBindingService
import app.modules.AnalyticsHolder
import app.navigator.AppNavigator
import app.resources.R
import app.ui.listeners2.LineBindViewClickListener
import cart.ShoppingCartContent
import checkout.payment.CarouselContent
import checkout.payment.CheckoutPresenter
import checkout.payment.CheckoutView
import checkout.payment.DialogDismissListener
import checkout.payment.FilterItem
import checkout.payment.MarketLaunchListener
import checkout.payment.PaymentDataHolder
import checkout.payment.PaymentTypeItem
import checkout.payment.ReturnCodeClickListener
import checkout.payment.ShoppingCartClickListener
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shippinglist.ShippingListView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.ShoppingCartStoreListActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.ShoppingCartStoreListType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import payment.thirdparty.PaymentMethod
import payment.thirdparty.PaymentProviderFactory
import selectstore.location.StoreRepository
import session.CartActions
import shipping.radio.DeliveryTypeListener
import shipping.radio.ShippingRadioView
import shipping.radio.ShippingWeightProfile
import java.math.BigDecimal

/**
 * The cart's checkout-and-delivery step, written from its pieces: the PX stores the cart can be
 * picked up at (StoreRepository.fetchRetailStoreList), one row each (name, address), loaded when
 * the page opens and again by [retriveStoreList] (the store-list error dialog's retry,
 * pribebex SwitchClickListener / CartCheckoutClickListener), a tapped one arranged as the member's store the
 * cart is picked up at; and the checkout itself as
 * checkout.payment.CheckoutPresenter drives it ([CheckoutView]): the cart the hosting cart screen
 * calculates (its note, pay types, shipping types, total and weight), and the pay button
 * (LineBindViewClickListener kind 2: app check, availability, overweight notice, pay process).
 * The rows show what the cart has selected; a tapped pay or shipping type is the cart's pick for its next
 * calculation. The shipping rows are shipping.radio.ShippingRadioView in a [ShippingListView], whose
 * other-options link opens the type's options page
 * (ShoppingCartDeliveryOtherOptionActivity). Under them the cart's [SummaryLayout]: the products' total,
 * the selected delivery types' fees and discounts, and the total to pay.
 */
class ShoppingCartCheckoutAndDeliveryFragment : Fragment(), CheckoutView {

    companion object {
        /** Read by the merged dialog listener (Java ShoppingCartDialogClickListener) to load the class. */
        @JvmField
        val STATIC_INIT = 0

        /** The store list page's type extra (ShoppingCartStoreListActivity reads it). */
        private const val STORE_LIST_TYPE_KEY =
            "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartStoreListArgumentProvider.type"
    }

    private val repository = StoreRepository()
    private var storeList: LinearLayout? = null
    private var loadJob: Job? = null

    private var messageView: TextView? = null
    private var payTypeList: LinearLayout? = null
    private var shippingList: ShippingListView? = null
    private var totalView: TextView? = null
    private var summary: SummaryLayout? = null
    private var weightView: TextView? = null
    private var progress: ProgressBar? = null
    private var payButton: Button? = null

    /**
     * The checkout presenter, on the hosting cart screen's cart session (else the app's shared
     * one); the cart screen (a [ShoppingCartContent]) is its cart manager.
     */
    val mPresenter: CheckoutPresenter by lazy {
        val cartActions = (activity as? AbsShoppingCartDataActivity)?.cartStorage
            ?: AnalyticsHolder.getInstance().shoppingCartManager()
        CheckoutPresenter(this, PaymentDataHolder(cartActions))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        fun section(title: Int) = TextView(context).apply {
            setPadding(padding, padding, padding, 0)
            setText(title)
        }
        val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        progress = ProgressBar(context).apply { visibility = View.GONE }
        messageView = TextView(context).apply {
            setPadding(padding, padding, padding, padding)
            visibility = View.GONE
        }
        payTypeList = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        shippingList = ShippingListView(context).apply { onShippingViewItemClickListener = shippingRowListener }
        weightView = TextView(context).apply {
            setPadding(padding, 0, padding, 0)
            visibility = View.GONE
        }
        totalView = TextView(context).apply {
            setPadding(padding, padding, padding, 0)
            visibility = View.GONE
        }
        summary = SummaryLayout(context).apply { visibility = View.GONE }
        payButton = Button(context).apply {
            setText(R.string.confirm_to_pay)
            isEnabled = false
            setOnClickListener(LineBindViewClickListener(this@ShoppingCartCheckoutAndDeliveryFragment, 2))
        }
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        storeList = list
        page.addView(progress)
        page.addView(messageView)
        page.addView(section(R.string.shoppingcart_checkout_method))
        page.addView(payTypeList)
        page.addView(section(R.string.checkout_delivery_shipping_method))
        page.addView(shippingList)
        page.addView(weightView)
        page.addView(list)
        page.addView(totalView)
        page.addView(summary)
        page.addView(payButton)
        return ScrollView(context).apply { addView(page) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retriveStoreList()
        // The cart is calculated by the hosting cart screen; hosted elsewhere the step has no cart to show.
        (activity as? ShoppingCartContent)?.let {
            mPresenter.repository.cartManager = it
            mPresenter.fetchShoppingCart()
        }
    }

    /** Back from the other delivery options page, whose save asks for a calculation: the cart is calculated again. */
    override fun onResume() {
        super.onResume()
        val cart = mPresenter.repository.mDataManager
        if (activity is ShoppingCartContent && cart.getLastAction() == CartActions.CartAction.Calculate) {
            cart.setLastAction(CartActions.CartAction.FromJson)
            mPresenter.fetchShoppingCart()
        }
    }

    override fun onDestroyView() {
        storeList = null
        messageView = null
        payTypeList = null
        shippingList = null
        totalView = null
        summary = null
        weightView = null
        progress = null
        payButton = null
        super.onDestroyView()
    }

    /** Loads the store list again and redraws it; a failure goes to the app's error handler and leaves the list as it was. */
    fun retriveStoreList() {
        // A retry that comes after the page's view is gone has nothing to draw into.
        val owner = viewLifecycleOwnerLiveData.value ?: return
        loadJob?.cancel()
        loadJob = owner.lifecycleScope.launch {
            try {
                val stores = repository.fetchRetailStoreList(null, null, true)
                val list = storeList ?: return@launch
                list.removeAllViews()
                stores.forEach { store ->
                    addRow(list, listOf(store.name, store.address).filter { it.isNotEmpty() }.joinToString("\n"), false) {
                        pickStore(store.storeId)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorHandler.handleError(e)
            }
        }
    }

    /** The store [storeId] arranged as the member's store (the cart is picked up there), then the cart calculated again. */
    private fun pickStore(storeId: Int) {
        val owner = viewLifecycleOwnerLiveData.value ?: return
        owner.lifecycleScope.launch {
            try {
                repository.arrangeAvailableLocation("", storeId, null, true)
                mPresenter.fetchShoppingCart()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorHandler.handleError(e)
            }
        }
    }

    /** One row of a list: a radio mark for the selected entry and its text; tapping another entry runs [onPick]. */
    private fun addRow(list: LinearLayout?, text: String, selected: Boolean, onPick: () -> Unit) {
        list ?: return
        list.addView(RadioButton(list.context).apply {
            this.text = text
            isChecked = selected
            setOnClickListener { if (!selected) onPick() }
        })
    }

    // ---- CheckoutView ----

    /**
     * The shipping types, one ShippingRadioView row each (its mode's name or the type's, the fee, tags and the
     * selected delivery types' notes), by the type's place in the cart's shipping types; its taps go to
     * [shippingRowListener].
     */
    override fun showStores(stores: List<FilterItem>) {
        val list = shippingList ?: return
        list.removeAllViews()
        val shippingTypes = mPresenter.repository.mDataManager.getShoppingCart()?.shoppingCartData?.checkoutType
            ?.displayShippingTypeList.orEmpty()
        stores.forEach { item ->
            val type = item.shippingType
            val position = shippingTypes.indexOfFirst {
                it.shippingProfileTypeDef == type.shippingProfileTypeDef && it.shippingAreaId == type.shippingAreaId
            }
            list.addView(ShippingRadioView(list.context).apply {
                setOnCheckRadioClickListener(list.onShippingViewItemClickListener)
                bindData(position, item, null, false)
            })
        }
    }

    /**
     * A shipping row's taps: another shipping type's row makes its (first) delivery type the cart's pick and has the
     * cart calculated again; its other-options link opens the type's options page; its store list link the pickup
     * stores (domestic or abroad); a weight-billed note tells how the weight is charged.
     */
    private val shippingRowListener = object : DeliveryTypeListener {
        override fun onItemCheck(position: Int, wrapper: FilterItem, isRowClick: Boolean) {
            if (isRowClick) {
                val deliveryType = wrapper.shippingType.deliveryTypeList.firstOrNull() ?: return
                if (!wrapper.isSelected) {
                    mPresenter.repository.mDataManager.setDeliveryCounts(hashMapOf(deliveryType.id.toString() to true), position)
                    mPresenter.fetchShoppingCart()
                }
            } else if (position >= 0) {
                startActivity(Intent(requireContext(), ShoppingCartDeliveryOtherOptionActivity::class.java)
                    .putExtra("selected_position", position))
            }
        }

        override fun onShowStoreList(storeListType: ShoppingCartStoreListType) {
            startActivity(Intent(requireContext(), ShoppingCartStoreListActivity::class.java)
                .putExtra(STORE_LIST_TYPE_KEY, storeListType.value))
        }

        override fun onClickWeightCharge(shippingWeightProfile: ShippingWeightProfile) {
            AlertDialog.Builder(requireContext()).setMessage(R.string.shoppingcart_oversea_weight_msg)
                .setPositiveButton(R.string.ok, DialogDismissListener(1))
                .show()
        }

        // no shipping row reports these
        override fun onSelected(position: Int) = Unit
        override fun onEdit(position: Int, wrapper: FilterItem) = Unit
        override fun onDelete(position: Int, wrapper: FilterItem) = Unit
    }

    /** The pay types, by name; a tapped one is the cart's pick for its next calculation. */
    override fun showGifts(stores: List<PaymentTypeItem>) {
        val list = payTypeList ?: return
        list.removeAllViews()
        stores.forEach { item ->
            addRow(list, item.payType.displayName ?: item.payType.statisticsTypeDef.orEmpty(), item.isSelected) {
                mPresenter.repository.mDataManager.setSelectedPayType(item.payType.statisticsTypeDef.orEmpty())
                mPresenter.fetchShoppingCart()
            }
        }
    }

    /**
     * The overweight notice: an interrupt only goes back (cancel); a notice with gifts names them
     * and goes on, or (single delivery type) lets the shopper go back or go on.
     */
    override fun showOverweightState(action: Action2) {
        val context = context ?: return
        val builder = AlertDialog.Builder(context).setTitle(R.string.shoppingcart_checkout_overweight_dialog_title)
            .setCancelable(false)
        when (action) {
            is Action2.ActionInterrupt -> builder
                .setMessage(getString(R.string.shoppingcart_checkout_overweight_dialog_message1, action.limitWeightKilo))
                .setPositiveButton(R.string.shoppingcart_checkout_overweight_dialog_change_shipping_action) { _, _ -> action.onInterrupt() }
            is Action2.ActionNext -> builder
                .setMessage(getString(R.string.shoppingcart_checkout_overweight_dialog_message2, action.limitWeightKilo) + "\n" + action.gifts.joinToString("\n"))
                .setPositiveButton(R.string.ok) { _, _ -> action.onNext() }
            is Action2.ActionAll -> builder
                .setMessage(getString(R.string.shoppingcart_checkout_overweight_dialog_message3, action.limitWeightKilo) + "\n" + action.gifts.joinToString("\n"))
                .setNegativeButton(R.string.shoppingcart_checkout_overweight_dialog_back_to_cart_action) { _, _ -> action.onInterrupt() }
                .setPositiveButton(R.string.shoppingcart_checkout_overweight_dialog_remove_gift_action) { _, _ -> action.onNext() }
        }
        builder.show()
    }

    override fun setLoading(isLoading: Boolean) {
        progress?.visibility = if (isLoading) View.VISIBLE else View.GONE
        payButton?.isEnabled = !isLoading && mPresenter.getShoppingCart().shoppingCartData?.selectedCheckoutPayTypeGroup != null
    }

    override fun hideLoading() {
        setLoading(false)
        weightView?.visibility = View.GONE
    }

    /** The pay app can't take the payment ([title] = the pay type). */
    override fun showWarning(title: String) {
        val context = context ?: return
        AlertDialog.Builder(context).setTitle(title)
            .setPositiveButton(R.string.ok, DialogDismissListener(1))
            .show()
    }

    /** The cart could not be calculated: the error's serial (service, code) with a retry. */
    override fun openPaymentResult(type: ErrorSerialFormat.ServiceHost, data: String) {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(ErrorSerialFormat.buildSerial(type, "checkout", data))
            .setPositiveButton(R.string.ok, ShoppingCartClickListener(this))
            .show()
    }

    override fun retryCheckout() {
        mPresenter.fetchShoppingCart()
    }

    override fun logError(message: String, throwable: Throwable) {
        Log.e(ShoppingCartCheckoutAndDeliveryFragment::class.simpleName, message, throwable)
    }

    /** Whether the app [packageName] is installed at version [minVer] or later. */
    override fun isPaymentAppInstalled(minVer: Int, packageName: String): Boolean {
        val packageManager = context?.packageManager ?: return false
        return try {
            val info = packageManager.getPackageInfo(packageName, 0)
            val version = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()
            version >= minVer
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** A notice the server sends before paying; confirming goes on to pay ([handleReturnCode]). */
    override fun handleReturnCodeError(returnCode: ReturnCode, statisticsTypeDef: String, index: Int, step: Int) {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(returnCode.Message.orEmpty())
            .setNegativeButton(R.string.cancel, DialogDismissListener(1))
            .setPositiveButton(R.string.ok, ReturnCodeClickListener(this, returnCode, statisticsTypeDef, index, step))
            .show()
    }

    /** The pay process started: the pay page it answered (Data) opens; without one its message shows. */
    override fun handleReturnCode(returnCode: ReturnCode, statisticsTypeDef: String, index: Int, step: Int) {
        val url = returnCode.Data
        if (url.isNullOrEmpty()) {
            showErrorMessage(returnCode.Message.orEmpty())
        } else {
            AppNavigator.openShoppingCartPayReady(url).navigate(context)
        }
    }

    override fun showToast(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /** The pay button works once the cart has a pay type selected; the summary shows the cart's amounts. */
    override fun updateCart(cartData: ShoppingCartData) {
        payButton?.isEnabled = cartData.selectedCheckoutPayTypeGroup != null
        summary?.apply {
            setup(cartData)
            visibility = View.VISIBLE
        }
    }

    /** Starts the pay SDK of [type] (Google Pay, TalsaRo), which answers [data]; other types have no SDK. */
    override fun requestPayment(type: StatisticsTypeDef, data: CarouselContent) {
        PaymentProviderFactory(requireActivity()).getPayment(PaymentMethod.valueOf(type.value)).startPayment(data)
    }

    override fun showErrorMessage(title: String) {
        val context = context ?: return
        AlertDialog.Builder(context).setMessage(title)
            .setPositiveButton(R.string.ok, DialogDismissListener(1))
            .show()
    }

    /** The checkout's note over the lists; hidden when there is none. */
    override fun showEmptyState(displayMessage: String?) {
        messageView?.apply {
            text = displayMessage
            visibility = if (displayMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** The pay app [text] is not installed: offers its store page ([btnText] = its package). */
    override fun showSnackbar(text: String, btnText: String) {
        val context = context ?: return
        AlertDialog.Builder(context).setMessage(text)
            .setNegativeButton(R.string.cancel, DialogDismissListener(1))
            .setPositiveButton(R.string.ok, MarketLaunchListener(btnText, this))
            .show()
    }

    /** The shipping area the cart ships to, over the summary (which shows [totalPayment]); hidden when there is none. */
    override fun showTotalPrice(selectedShippingArea: String, totalPayment: BigDecimal) {
        totalView?.apply {
            text = selectedShippingArea
            visibility = if (selectedShippingArea.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** Oversea or weight-billed shipping: the area and the cart's weight (grams shown as kilograms). */
    override fun showPriceUpdate(selectedShippingAreaName: String?, totalWeight: BigDecimal?) {
        setLoading(false)
        weightView?.apply {
            val kilo = (totalWeight ?: BigDecimal.ZERO).divide(BigDecimal(1000)).stripTrailingZeros().toPlainString()
            text = listOfNotNull(selectedShippingAreaName, getString(R.string.shoppingcart_delivery_shipping_total_weight) + " " + kilo + " kg")
                .joinToString("  ")
            visibility = View.VISIBLE
        }
    }

    /** A server message; closing it calculates the cart again. */
    override fun showMessage(title: String) {
        val context = context ?: return
        AlertDialog.Builder(context).setMessage(title)
            .setPositiveButton(R.string.ok, ShoppingCartClickListener(this))
            .show()
    }

    /** The signed-in member's cell phone; null when there is none. */
    override fun getPhoneNumber(): String? =
        module.AnalyticsHolder.getServices().filterIsInstance<MemberBindingService>().firstOrNull()
            ?.getLoginManager2()?.getCellPhone()?.ifEmpty { null }

    override fun showConfirmDialog(msg: String, listener: DialogInterface.OnClickListener?) {
        val context = context ?: return
        AlertDialog.Builder(context).setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(R.string.ok, listener)
            .show()
    }
}
