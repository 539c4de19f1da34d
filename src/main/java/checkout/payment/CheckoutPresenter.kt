/*
 * Loads the shopping cart through the repository's cart manager and, by return code, renders it,
 * shows a toast, dialog or error, or opens the payment result screen on failure. Rendering pushes
 * to the view in a fixed order: a display message, payment type items, shipping items, then either
 * a price-update line or a loading hide, the cart data and finally the total price. Other helpers
 * map a statistics type to a payment app's package and minimum version, and wrap the view's Google
 * Pay check in a Flowable of PaymentAppResult.
 */
package checkout.payment

import androidx.annotation.VisibleForTesting
import cart.calculateShoppingCart
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import shipping.RetailStoreMode
import app.shoppingcart.service.StringResourceIds
import app.settings.AppConfig
import app.config2.PaymentType
import r6.ApiReturnCode
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.math.BigDecimal

class CheckoutPresenter(
    val view: CheckoutView,
    val repository: PaymentDataHolder
) {

    var pendingRequestCount = 0

    /**
     * Outcomes pushed by the helpers in this package: Resume from PaymentAppCallback.onReady,
     * ResumeEmitter and UpgradeStatusMapper, PaymentAppNotInvalid from PaymentAppCallback.onError,
     * PaymentAppNotInstalled from UpgradeStatusMapper and DoNothing from DoNothingEmitter.
     */
    enum class PaymentAppResult {
        Resume,
        PaymentAppNotInstalled,
        PaymentAppNotInvalid,
        DoNothing
    }

    var paymentStep = 0

    fun fetchShoppingCart() {
        // Loading is switched on before the request; the success callback clears it first, while
        // the failure callback does not clear it here.
        view.setLoading(true)
        repository.cartManager?.calculateShoppingCart(
            { shoppingCart ->
                view.setLoading(false)
                // Only these four codes are handled; for any other code the view only has its
                // loading cleared.
                when (ApiReturnCode.from(shoppingCart.returnCode)) {
                    ApiReturnCode.API5011 -> {
                        // With a message, renderCart runs only from the dialog's click callback,
                        // so the cart is not drawn until the user confirms.
                        if (shoppingCart.message.isNullOrEmpty()) {
                            renderCart(shoppingCart)
                        } else {
                            view.showConfirmDialog(shoppingCart.message) { _, _ ->
                                renderCart(shoppingCart)
                            }
                        }
                    }
                    ApiReturnCode.API5012 -> view.showToast(shoppingCart.message)
                    // This code shows a fixed string resource instead of the server message.
                    ApiReturnCode.API5015 -> view.showErrorMessage(
                        view.getString(StringResourceIds.shoppingcart_no_available_checkout_period_salepage_hint)
                    )
                    ApiReturnCode.API5019 -> view.showMessage(shoppingCart.message)

                    else -> {}
                }
            },
            { shipping, message, throwable ->
                view.openPaymentResult(shipping, message)
                // The failure path opens the payment result screen with the shipping value and
                // message, then logs the message and throwable.
                view.logError(message, throwable)
            }
        )
    }

    /**
     * 前往付款時fetchShoppingCart後顯示資訊的邏輯都包在這
     */
    @VisibleForTesting
    internal fun renderCart(shoppingCart: ShoppingCartV4) {
        val freeCheck = StatisticsTypeDef.FreeOfCharge
        val statisticsTypeDef =
            shoppingCart.shoppingCartData?.selectedCheckoutPayTypeGroup?.statisticsTypeDef
        // For a free-of-charge pay group the phone number leads: phone "P" and message "M" give
        // "P\nM", and an empty or null message leaves just "P". Other pay groups show the checkout
        // display message as is, which may be null.
        val displayMessage =
            if (statisticsTypeDef == freeCheck.value) {
                var phoneNumber = view.getPhoneNumber()
                val displayMessage = shoppingCart.shoppingCartData.checkoutType.displayMessage
                if (!displayMessage.isNullOrEmpty()) {
                    "$phoneNumber\n$displayMessage".also { phoneNumber = it }
                }
                phoneNumber
            } else {
                shoppingCart.shoppingCartData.checkoutType.displayMessage
            }
        view.showEmptyState(
            displayMessage = displayMessage,
        )
        // Payment and shipping lists are pushed before the price section so the view has both
        // before the cart update.
        updatePaymentTypes(shoppingCart)
        updateShippingTypes(shoppingCart)

        val selectedCheckoutShippingTypeGroup =
            shoppingCart.shoppingCartData.selectedCheckoutShippingTypeGroup
        val shippingProfileTypeDef = selectedCheckoutShippingTypeGroup
            ?.shippingProfileTypeDef
        // Only the selected delivery type counts; with none selected this is null and only the
        // Oversea profile check below can match.
        val feeTypeDefValue = selectedCheckoutShippingTypeGroup
            ?.deliveryTypeList
            ?.find { it.isSelected }
            ?.originalFeeTypeDef

        // Oversea shipping or weight-billed delivery shows the area name and total weight; any
        // other case just hides loading.
        if (shippingProfileTypeDef == "Oversea" ||
            feeTypeDefValue == FeeTypeDef.WeightBilling.value
        ) {
            view.showPriceUpdate(
                selectedShippingAreaName = shoppingCart.shoppingCartData.selectedShippingArea.name,
                totalWeight = shoppingCart.shoppingCartData.totalWeight
            )
        } else {
            view.hideLoading()
        }
        view.updateCart(shoppingCart.shoppingCartData)

        val displayShippingTypeList =
            shoppingCart.shoppingCartData?.checkoutType?.displayShippingTypeList

        // Builds the shipping area label for the total price line; it stays null when no shipping
        // area is selected.
        val shippingArea = shoppingCart.shoppingCartData?.selectedShippingArea?.let {
            val overseaDisplayDeliveryType = "Oversea"
            // When the area asks for its delivery type, the last selected Oversea delivery type
            // across all display types is appended: area "A" with type "T" gives "A(T)", a null
            // name gives "(T)", and no match gives "A" or "".
            if (it.isDisplayDeliveryType == true) {
                var displayDeliveryType: String? = null

                displayShippingTypeList?.forEach { displayShippingType ->
                    displayShippingType.deliveryTypeList?.forEach { deliveryType ->
                        if (deliveryType.shippingProfileTypeDef == overseaDisplayDeliveryType && deliveryType.isSelected) {
                            displayDeliveryType = deliveryType.typeName
                        }
                    }
                }

                if (displayDeliveryType.isNullOrEmpty()) {
                    it.name ?: ""
                } else {
                    it.name.let { stringBuilder ->
                        if (stringBuilder != null) {
                            "$stringBuilder(${displayDeliveryType})"
                        } else {
                            "(${displayDeliveryType})"
                        }
                    }
                }
            } else {
                // Otherwise only the first display shipping type decides: DigitalDelivery gives an
                // empty label, anything else the area name, which may be null.
                val displayShippingType = displayShippingTypeList?.firstOrNull()
                val shippingProfileType = displayShippingType?.shippingProfileTypeDef

                if (RetailStoreMode.from(shippingProfileType) == RetailStoreMode.DigitalDelivery) {
                    ""
                } else {
                    it.name
                }
            }
        }
        // A null label becomes "" and a missing total becomes zero, so the view always receives
        // non-null values.
        view.showTotalPrice(
            selectedShippingArea = shippingArea.orEmpty(),
            totalPayment = shoppingCart.shoppingCartData?.totalPayment ?: BigDecimal.ZERO
        )
    }

    data class PaymentAppInfo(
        val packageName: String,
        val minSupportVersion: Int
    )

    @VisibleForTesting
    internal fun getPaymentAppInfo(payType: StatisticsTypeDef): PaymentAppInfo? {
        /**
         * The statistics type maps to a PaymentType, which is then looked up in AppConfig. The
         * result is null if either step finds nothing or the entry has no package name, and a
         * missing minimum version defaults to 0.
         */
        val paymentType = with(PaymentType) { payType.fromStatisticsType() }
        val packageName = paymentType?.let { AppConfig.findItemByEnum(it)?.packageName }
        val minSupportVersion =
            paymentType?.let { AppConfig.findItemByEnum(it)?.minSupportVersion } ?: 0
        if (packageName != null) {
            return PaymentAppInfo(packageName, minSupportVersion)
        }
        return null
    }

    fun getShoppingCart(): ShoppingCartV4 {
        // Falls back to a new empty ShoppingCartV4 when the data manager holds none, so callers
        // never get null.
        return repository.mDataManager.getShoppingCart() ?: ShoppingCartV4()
    }

    /**
     * Whether Google Pay can pay on this device (PaymentAvailabilityCheck's GooglePay branch): the
     * view starts the Google Pay SDK's ready check ([CheckoutView.requestPayment]) and
     * [PaymentAppCallback] turns its answer into Resume or PaymentAppNotInvalid.
     */
    fun check10G(): Flowable<PaymentAppResult> = Flowable.create<PaymentAppResult>(
        { emitter -> view.requestPayment(StatisticsTypeDef.GooglePay, PaymentAppCallback(emitter)) },
        BackpressureStrategy.BUFFER
    )

    @VisibleForTesting
    internal fun updatePaymentTypes(shoppingCart: ShoppingCartV4) {
        // Builds one item per displayed pay type and sends the whole list to view.showGifts, which
        // gets an empty list when none are displayed.
        val paymentTypeItems = mutableListOf<PaymentTypeItem>()

        val displayPayTypeList =
            shoppingCart.shoppingCartData?.checkoutType?.displayPayTypeList ?: emptyList()
        val selectPayType = shoppingCart.shoppingCartData?.selectedCheckoutPayTypeGroup

        displayPayTypeList.forEach { displayPayType ->
            val paymentTypeItem = PaymentTypeItem(displayPayType)

            // An item is selected when its statistics type equals the selected group's. For
            // "CreditCardInstallment" the installment ids must also match: selected id 3 against
            // displayed ids 3 and 6 marks only the first. With no selected group, every item is
            // unselected.
            paymentTypeItem.isSelected =
                selectPayType?.let {
                    val statisticsTypeDef = selectPayType.statisticsTypeDef
                    statisticsTypeDef == displayPayType.statisticsTypeDef &&
                            if (statisticsTypeDef == "CreditCardInstallment") {
                                selectPayType.installmentType.id == displayPayType.installmentType.id
                            } else {
                                true
                            }
                } ?: false

            // Each item gets the same cart-level id, 0L when the cart has none.
            paymentTypeItem.ralbeRenPromotionId =
                shoppingCart.shoppingCartData?.selectedRalbeRenPromotionId ?: 0L
            paymentTypeItems.add(paymentTypeItem)
        }

        view.showGifts(paymentTypeItems)
    }

    @VisibleForTesting
    internal fun updateShippingTypes(shoppingCart: ShoppingCartV4) {
        // Builds one FilterItem per displayed shipping type, except Oversea types, which expand
        // into one item per delivery type. The list goes to view.showStores.
        val filterItems = mutableListOf<FilterItem>()

        // The shipping coupon whose slaveId matches the selected one is attached to every item; it
        // is null when none matches.
        val shippingECouponDetail = shoppingCart.shoppingCartData?.shippingCouponDetailList?.find {
            it.slaveId == shoppingCart.shoppingCartData?.selectedShippingECouponSlaveId
        }
        val displayShippingTypeList =
            shoppingCart.shoppingCartData?.checkoutType?.displayShippingTypeList ?: emptyList()
        val selectedCheckoutShippingTypeGroup =
            shoppingCart.shoppingCartData?.selectedCheckoutShippingTypeGroup
        val isLocal = shoppingCart.shoppingCartData?.selectedShippingArea?.local == true

        displayShippingTypeList.forEach { displayShippingType ->
            //海外購物為一對多，我們要將它拆成list給前端
            val mode =
                RetailStoreMode.from(displayShippingType.shippingProfileTypeDef)
            // Each Oversea delivery type becomes its own single-delivery display type. Fees come
            // from the delivery type, promotions and discount from the parent, and selection from
            // the delivery type's own flag; isLocal is not set on these items.
            if (mode == RetailStoreMode.Oversea) {
                displayShippingType.deliveryTypeList.forEach { deliveryType ->
                    val displayShippingOversea = DisplayShippingType().apply {
                        shippingProfileTypeDef = deliveryType.shippingProfileTypeDef
                        totalFee = deliveryType.totalFee
                        fee = deliveryType.fee
                        isRecommand = false
                        payShippingPromotionList = displayShippingType.payShippingPromotionList
                        deliveryTypeList = arrayListOf(deliveryType)
                        totalPromotionDiscount = displayShippingType.totalPromotionDiscount
                    }
                    val filterItem = FilterItem(displayShippingOversea).apply {
                        this.isSelected = deliveryType.isSelected
                        this.shippingCouponDetail = shippingECouponDetail
                    }
                    filterItems.add(filterItem)
                }
            } else {
                val filterItem = FilterItem(displayShippingType)
                // A non-Oversea item is selected when its profile type equals the selected group's
                // and the selected area id is null or equal to the item's. It stays unselected
                // when no group is selected.
                selectedCheckoutShippingTypeGroup?.let { selected ->
                    if (selected.shippingProfileTypeDef == displayShippingType.shippingProfileTypeDef &&
                        (selected.shippingAreaId == null || selected.shippingAreaId == displayShippingType.shippingAreaId)
                    ) {
                        filterItem.isSelected = true
                    } else {
                        filterItem.isSelected = false
                    }
                } ?: filterItem.apply { isSelected = false }
                // isLocal is true only when the selected area's local flag is exactly true.
                filterItem.isLocal = isLocal
                filterItem.shippingCouponDetail = shippingECouponDetail
                filterItems.add(filterItem)
            }
        }
        view.showStores(filterItems)
    }
}
