package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.cart.promotion.PromotionAction
import app.checkout.quickcheckout.CheckoutItem
import app.checkout.quickcheckout.CouponDiscountBinder
import app.checkout.quickcheckout.LeftButtonClickListener
import app.checkout.quickcheckout.LoadingVisibilityHandler
import app.checkout.quickcheckout.Product
import app.checkout.quickcheckout.QuickCheckoutViewModelFactory
import app.checkout.quickcheckout.RightButtonClickListener
import app.checkout.quickcheckout.ShippingFeeBinder
import app.checkout.quickcheckout.ShippingFeeDiscountBinder
import app.checkout.quickcheckout.ThirdPartyNotInstalledHandler
import app.checkout.quickcheckout.TotalPaymentUpdater
import app.checkout.quickcheckout.TotalPriceBinder
import app.checkout.quickcheckout.TotalPriceFreeGift
import app.config2.PaymentType
import app.deeplink.ShoppingCartRouter
import app.dialog.AlertDialogHelper
import app.resource.LayoutIds
import app.resources.R
import app.router.RouteFactory
import app.router.webViewContentRoute
import app.salepage.ServiceType
import app.settings.AppConfig
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.base.router.args.QuickCheckoutWebFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.NyRouter
import java.math.BigDecimal
import v4.PriceFormatter

/**
 * The quick-checkout order summary sheet, opened from a sale page for one service type (the
 * "arg_service_type" argument ShoppingCartServiceImpl.createOrderInfoPopup sets). Its order info
 * (receiver, pay type, lines, totals, checkout button) comes from QuickCheckoutViewModel, which
 * loads the member's cart summary when the sheet opens; its binders set the views. The pay button
 * asks for the payment URL (after the PX Pay Plus check for that pay type) and opens the page.
 */
class QuickCheckoutOrderInfoPopup : BottomSheetDialogFragment() {

    lateinit var binding: QuickCheckoutOrderInfoPopupBinding

    val viewModel: QuickCheckoutViewModel by viewModels { QuickCheckoutViewModelFactory() }

    private val serviceType: ServiceType
        get() = arguments?.getSerializable("arg_service_type") as? ServiceType ?: ServiceType.Unknown

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = QuickCheckoutOrderInfoPopupBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.isLoading, LoadingVisibilityHandler(this))
        observe(viewModel.buttonClickableStatus, ClickableStateLambda(this))
        observe(viewModel.receiverInfoLiveData, SummaryTextLambda(this))
        observe(viewModel.payInfo) { it?.let(LabelTextLambda(this)) }
        observe(viewModel.promotionInfoLiveData, PromotionDiscountLambda(this))
        observe(viewModel.totalPrice.value, TotalPriceBinder(this))
        observe(viewModel.shippingFee.value, ShippingFeeBinder(this))
        observe(viewModel.shippingFeeCouponDiscount.value, ShippingFeeDiscountBinder(this))
        observe(viewModel.couponDiscount.value, CouponDiscountBinder(this))
        observe(viewModel.totalPayment.value, TotalPaymentUpdater(this))
        observe(viewModel.products.value, ::showProducts)
        observe(viewModel.checkoutBlockMessage.value) {
            binding.blockMessage.text = it.message
            binding.blockMessage.visibility = if (!it.isEnable && it.message.isNotEmpty()) View.VISIBLE else View.GONE
        }
        observe(viewModel.nextStepAlert.value) {
            val alert = it.nextStepAlert
            AlertDialogHelper.showAlertDialog(
                requireContext(),
                "",
                alert.message,
                alert.rightButton.name,
                RightButtonClickListener(this, alert.rightButton),
                alert.leftButton.name,
                LeftButtonClickListener(this, alert.leftButton),
                false,
            )
        }
        observe(viewModel.thirdPartyNotInstalledEvent.value, ThirdPartyNotInstalledHandler(this))
        observe(viewModel.normalErrorDialogState, OrderResultDialogLambda(this))
        observe(viewModel.paymentDataVerifyErrorDialog) { state ->
            // The order changed since the summary was read: show why, then read it again.
            state ?: return@observe
            AlertDialogHelper.showMessageDialog(requireContext(), state.message) { _, _ -> fetchOrderInfo() }
        }
        observe(viewModel.paymentUrl) { url ->
            // The payment page opens in the quick checkout's web page (QuickCheckoutWebFragment).
            if (!url.isNullOrEmpty()) {
                RouteFactory.webViewContentRoute(
                    WebActivityArgs("com.torlanix.base.router.args.QuickCheckoutWebFragment", QuickCheckoutWebFragmentArgs(url).toBundle()),
                ).navigate(requireContext(), null)
                dismiss()
            }
        }

        binding.editButton.setOnClickListener { onCheckoutAction(QuickCheckoutViewModel.CheckoutAction.GoToShoppingCart) }
        binding.confirmButton.setOnClickListener { onCheckoutAction(QuickCheckoutViewModel.CheckoutAction.DismissPopup) }
        binding.checkoutButton.setOnClickListener { checkout() }

        if (savedInstanceState == null) fetchOrderInfo()
    }

    /**
     * The summary of the member's cart of this sheet's service type: the sheet is opened with the
     * service type only, so no coupon code, source or activity is given.
     */
    private fun fetchOrderInfo() {
        viewModel.fetchOrderInfo("", serviceType.value, "")
    }

    /** Pays: a PX Pay Plus payment checks the member's upgrade first, any other asks for the payment URL. */
    private fun checkout() {
        val appInfo = viewModel.findCardInfo()
        if (appInfo != null && appInfo.type == PaymentType.PXPayPlus.name) {
            viewModel.checkPxPayPlusUpgradeStatus(appInfo)
        } else {
            viewModel.requestPaymentUrl()
        }
    }

    private fun showProducts(items: List<CheckoutItem>) {
        val list = binding.productList
        list.removeAllViews()
        val inflater = LayoutInflater.from(list.context)
        for (item in items) {
            when (item) {
                is Product -> {
                    val row = inflater.inflate(LayoutIds.quick_checkout_product_item, list, false)
                    row.findViewById<TextView>(R.id.quick_checkout_product_title).text = item.title
                    row.findViewById<TextView>(R.id.quick_checkout_product_qty).text =
                        getString(R.string.quick_checkout_info_popup_qty, item.qty)
                    setPriceText(row.findViewById(R.id.quick_checkout_product_price), item.totalPrice, false)
                    list.addView(row)
                }
                is TotalPriceFreeGift -> {
                    val row = inflater.inflate(LayoutIds.quick_checkout_promotion_free_gift, list, false)
                    row.findViewById<TextView>(R.id.quick_checkout_gift_condition).text = item.conditionTitle
                    row.findViewById<TextView>(R.id.quick_checkout_gift_discount).text = item.discountTitle
                    list.addView(row)
                }
            }
        }
    }

    private fun <T> observe(liveData: LiveData<T>, block: (T) -> Unit) {
        liveData.observe(viewLifecycleOwner, Observer { block(it) })
    }

    /**
     * A next-step alert's button: OpenPath opens the button's path on the shop server and closes
     * the sheet, Reload reads the order summary again.
     */
    fun onAlertButtonClick(path: String?, action: PromotionAction) {
        when (action) {
            PromotionAction.OpenPath -> if (!path.isNullOrEmpty()) {
                val uri = Uri.parse("https://" + AppConfig.getAppServer2() + path).buildUpon()
                    .appendQueryParameter("shopId", AppConfig.getMinAppVersion().toString())
                    .build()
                NyRouter.findRoute(uri.toString()).navigate(requireContext(), null)
                dismiss()
            }
            PromotionAction.Reload -> fetchOrderInfo()
        }
    }

    /**
     * The follow-up of an error dialog or a tapped action: GoToShoppingCart opens the cart of the
     * sheet's service type and closes the sheet, DismissPopup closes it, Nothing keeps it open
     * (the other actions do nothing here).
     */
    fun onCheckoutAction(action: QuickCheckoutViewModel.CheckoutAction) {
        when (action) {
            QuickCheckoutViewModel.CheckoutAction.GoToShoppingCart -> {
                val serviceType = requireArguments().getSerializable("arg_service_type") as ServiceType
                ShoppingCartRouter(requireContext()).openShoppingCartFor(serviceType.value)
                dismiss()
            }
            QuickCheckoutViewModel.CheckoutAction.DismissPopup -> dismiss()
            else -> {}
        }
    }

    companion object {
        /** The price in the shopper's currency, with its symbol; a discount is written with its minus. */
        @JvmStatic
        fun setPriceText(textView: TextView, price: BigDecimal, isDiscount: Boolean) {
            val result = PriceFormatter.format(price).apply { showSymbol = true }
            if (isDiscount) result.negate2()
            textView.text = result.toString()
        }

        /** The total's price text, written as [setPriceText] writes it. */
        @JvmStatic
        fun setPrice(textView: TextView, price: BigDecimal, isDiscount: Boolean) = setPriceText(textView, price, isDiscount)

        /** A discount row's amount in the discount colour. */
        @JvmStatic
        fun applyDiscountStyle(popup: QuickCheckoutOrderInfoPopup, textView: TextView) {
            textView.setTextColor(ContextCompat.getColor(popup.requireContext(), R.color.cms_color_regularRed))
        }

        /** The promotion discount's amount, coloured as the other discounts. */
        @JvmStatic
        fun setPriceTextColor(popup: QuickCheckoutOrderInfoPopup, textView: TextView) = applyDiscountStyle(popup, textView)

        /** The total to pay, in the price colour. */
        @JvmStatic
        fun refreshPriceView(popup: QuickCheckoutOrderInfoPopup, textView: TextView) {
            textView.setTextColor(ContextCompat.getColor(popup.requireContext(), R.color.font_color_price))
        }
    }
}
