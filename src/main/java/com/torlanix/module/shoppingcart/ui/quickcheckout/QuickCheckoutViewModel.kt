/*
 * Holds the quick-checkout popup's state in LiveData holders and runs its steps in viewModelScope.
 * fetchOrderInfo and checkPxPayPlusUpgradeStatus pass the view model itself to command objects,
 * which post into its holders. requestPaymentUrl sends the repo's data to the payment-URL API and
 * maps the return code to either a payment URL or an error dialog state. While that request runs,
 * isLoading is true and all three buttons are disabled, and the finally block restores both.
 * findCardInfo maps a statistics type, or the current pay info's type, to a configured app entry.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.continuation.requestQuickCheckoutPaymentUrl as requestQuickCheckoutPaymentUrlCoroutine
import app.checkout.quickcheckout.CheckPxPayPlusUpgradeStatus
import app.checkout.quickcheckout.CheckoutItem
import app.checkout.quickcheckout.FetchOrderInfo
import app.checkout.quickcheckout.QuickCheckoutRepo
import app.checkout.quickcheckout.ShowCheckoutBlockMessage
import app.checkout.quickcheckout.ShowNextStepAlert
import app.checkout.quickcheckout.ShowThirdPartyAppNotInstallDialog
import app.checkout.quickcheckout.ShowPaymentDataVerifyErrorDialog
import app.config2.AppInfo
import app.config2.PaymentType
import app.errorhandling.ErrorHandler
import app.settings.AppConfig
import com.torlanix.data.model.px.QuickCheckoutPaymentReturnCode
import com.torlanix.data.model.px.QuickCheckoutRequestBody
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * requestPaymentUrl builds its request from repo.data at call time, so it sends whatever this repo
 * holds at that moment.
 */
class QuickCheckoutViewModel(
    val repo: QuickCheckoutRepo = QuickCheckoutRepo(),
) : ViewModel() {

    /**
     * Each holder is created on first access through the lazy delegate, so every later reader and
     * poster gets that same instance.
     */
    val receiverInfoLiveData: MutableLiveData<ReceiverInfo> by lazy { MutableLiveData<ReceiverInfo>() }
    val promotionInfoLiveData: MutableLiveData<PromotionInfo> by lazy { MutableLiveData<PromotionInfo>() }
    val resultLiveData: MutableLiveData<Result> by lazy { MutableLiveData<Result>() }
    val storeInfoLiveData: MutableLiveData<StoreInfo> by lazy { MutableLiveData<StoreInfo>() }
    val flagLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val itemLiveData: MutableLiveData<Item> by lazy { MutableLiveData<Item>() }
    val memberCampaignLiveData: MutableLiveData<MemberCampaign?> by lazy { MutableLiveData<MemberCampaign?>() }
    val errorLiveData: MutableLiveData<Error?> by lazy { MutableLiveData<Error?>() }
    val paymentMessageLiveData: MutableLiveData<QuickCheckoutPaymentMessage> by lazy { MutableLiveData<QuickCheckoutPaymentMessage>() }
    val extraFlagLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val loadingLiveData: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }
    val paymentUrl: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }
    val textLiveData: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }
    /**
     * Unlike the other holders, these two start with a value, so an observer receives false or
     * all-enabled as soon as it attaches.
     */
    val isLoading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(false) }
    val buttonClickableStatus: MutableLiveData<ButtonClickableStatus> by lazy {
        MutableLiveData<ButtonClickableStatus>(
            ButtonClickableStatus(true, true, true),
        )
    }
    val normalErrorDialogState: MutableLiveData<ShowNormalErrorDialog> by lazy { MutableLiveData<ShowNormalErrorDialog>() }
    val paymentDataVerifyErrorDialog: MutableLiveData<ShowPaymentDataVerifyErrorDialog?> by lazy { MutableLiveData<ShowPaymentDataVerifyErrorDialog?>() }
    val eventLiveData: MutableLiveData<Event> by lazy { MutableLiveData<Event>() }
    val payInfo: MutableLiveData<PayInfo?> by lazy {
        MutableLiveData<PayInfo?>()
    }

    /*
     * The order summary's parts as FetchOrderInfo posts them (each holder made on first use); the
     * popup's binders observe them.
     */
    val totalPrice = lazy { MutableLiveData<BigDecimal>() }
    /**
     * Unlike the fields above, these are Lazy objects rather than delegated properties, so callers
     * reach each holder through .value.
     */
    val shippingFee = lazy { MutableLiveData<BigDecimal>() }
    val shippingFeeCouponDiscount = lazy { MutableLiveData<BigDecimal>() }
    val couponDiscount = lazy { MutableLiveData<BigDecimal>() }
    val totalPayment = lazy { MutableLiveData<BigDecimal>() }
    val products = lazy { MutableLiveData<List<CheckoutItem>>() }
    val checkoutBlockMessage = lazy { MutableLiveData<ShowCheckoutBlockMessage>() }
    internal val nextStepAlert = lazy { MutableLiveData<ShowNextStepAlert>() }
    val isTrashBagValid = lazy { MutableLiveData<Boolean>() }
    internal val thirdPartyNotInstalledEvent = lazy { MutableLiveData<ShowThirdPartyAppNotInstallDialog>() }

    /**
     * Loads the order summary of the member's cart ([FetchOrderInfo]: the repo's order number, promo
     * code and cart token arguments) and posts its parts.
     */
    fun fetchOrderInfo(orderId: String, paymentId: String, token: String) {
        // Each call starts a new coroutine and invokes the built FetchOrderInfo as a function, and
        // nothing here cancels a job from an earlier call.
        viewModelScope.launch { FetchOrderInfo(true, this@QuickCheckoutViewModel, orderId, paymentId, token)() }
    }

    /**
     * Before paying with [appInfo]'s app (PX Pay), checks that the member's PX Pay is upgraded to PX
     * Pay Plus: then checks out, else asks for the app ([CheckPxPayPlusUpgradeStatus]).
     */
    fun checkPxPayPlusUpgradeStatus(appInfo: AppInfo) {
        // Like fetchOrderInfo, this builds a command with the view model as its target and invokes
        // it inside a fresh coroutine.
        viewModelScope.launch { CheckPxPayPlusUpgradeStatus(true, this@QuickCheckoutViewModel, appInfo)() }
    }

    /** Goes on to pay: the payment URL of the summary the repo holds. */
    fun navigateToCheckout() {
        requestPaymentUrl()
    }

    fun requestPaymentUrl() {
        viewModelScope.launch {
            try {
                // postValue rather than setValue, so observers get these updates later on the main
                // thread, not during this call.
                isLoading.postValue(true)
                // All three buttons stay disabled until the finally block enables them again.
                buttonClickableStatus.postValue(ButtonClickableStatus(false, false, false))

                // The body is built from repo.data as it is now, so a later change to the repo
                // does not affect this request.
                val requestBody = QuickCheckoutRequestBody(repo.data)
                // Only the network call runs on the IO dispatcher, and the result comes back to
                // the coroutine's own dispatcher for the mapping below.
                val result = withContext(Dispatchers.IO) {
                    requestQuickCheckoutPaymentUrlCoroutine(requestBody)
                }
                // A null message becomes an empty string, so the dialogs built from it never carry
                // a null message.
                val message = result.message.orEmpty()
                // Each return code picks one holder: API0009 posts a URL, API7002 posts the
                // verify-error dialog, and API7001, API7003 and API7004 post a normal dialog with
                // the message and their own action.
                when (QuickCheckoutPaymentReturnCode.from(result.returnCode)) {
                    QuickCheckoutPaymentReturnCode.API0009 -> {
                        // A missing data object or URL posts an empty string, not null.
                        val url = result.data?.appPaymentUrl.orEmpty()
                        paymentUrl.postValue(url)
                    }

                    QuickCheckoutPaymentReturnCode.API7001 -> {
                        normalErrorDialogState.postValue(
                            ShowNormalErrorDialog(
                                message,
                                CheckoutAction.GoToShoppingCart,
                            ),
                        )
                    }

                    QuickCheckoutPaymentReturnCode.API7002 -> {
                        paymentDataVerifyErrorDialog.postValue(
                            ShowPaymentDataVerifyErrorDialog(
                                message,
                            ),
                        )
                    }

                    QuickCheckoutPaymentReturnCode.API7003 -> {
                        normalErrorDialogState.postValue(
                            ShowNormalErrorDialog(
                                message,
                                CheckoutAction.Nothing,
                            ),
                        )
                    }

                    QuickCheckoutPaymentReturnCode.API7004 -> {
                        normalErrorDialogState.postValue(
                            ShowNormalErrorDialog(
                                message,
                                CheckoutAction.SelectRetailStore,
                            ),
                        )
                    }

                    else -> {
                        // An unmapped code drops the server message and only dismisses the popup.
                        normalErrorDialogState.postValue(
                            ShowNormalErrorDialog(null, CheckoutAction.DismissPopup),
                        )
                    }
                }
            } catch (throwable: Throwable) {
                // Any throwable, including one raised while building the body, goes to
                // ErrorHandler and then to a dialog with no message whose action is Nothing.
                ErrorHandler.handleError(throwable)
                normalErrorDialogState.postValue(ShowNormalErrorDialog(null, CheckoutAction.Nothing))
            } finally {
                // The finally block runs on every code and after a caught throwable, so the
                // loading flag and the buttons are reset in each case.
                isLoading.postValue(false)
                buttonClickableStatus.postValue(ButtonClickableStatus(true, true, true))
            }
        }
    }

    /**
     * Falls back to the type of the current pay info when no statistics type is given.
     */
    fun findCardInfo(statisticsTypeDef: StatisticsTypeDef? = null): AppInfo? {
        // An explicit argument wins; otherwise the pay info's type string, which is null when no
        // pay info is set, goes to StatisticsTypeDef.from.
        val statisticsType = statisticsTypeDef ?: StatisticsTypeDef.from(payInfo.value?.type)
        // A null statistics type, or one that PaymentType cannot map, returns null before
        // AppConfig is asked.
        val type = statisticsType?.let { type ->
            with(PaymentType) { type.fromStatisticsType() }
        } ?: return null

        return AppConfig.findItemByEnum(type)
    }

    /**
     * One flag per button; requestPaymentUrl always sets all three to the same value.
     */
    data class ButtonClickableStatus(
        val editButtonStatus: Boolean,
        val confirmButtonStatus: Boolean,
        val checkoutButtonStatus: Boolean,
    )

    data class ReceiverInfo(
        val name: String,
        val phone: String,
        val address: String,
    )

    data class PromotionInfo(
        val discount: BigDecimal,
        val hasPromotionCodeDiscount: Boolean,
        val promotionCode: String,
    )

    /**
     * findCardInfo turns type into a StatisticsTypeDef when it is called without an argument.
     */
    data class PayInfo(
        val displayName: String,
        val type: String,
    )

    /*
     * The payloads of resultLiveData, storeInfoLiveData, itemLiveData, memberCampaignLiveData,
     * paymentMessageLiveData and eventLiveData: nothing in the tree posts or observes them, so they
     * carry no fields.
     */
    class Result
    class StoreInfo
    class Item
    class MemberCampaign
    class QuickCheckoutPaymentMessage
    class Event

    /**
     * The action an error dialog carries; requestPaymentUrl uses GoToShoppingCart,
     * SelectRetailStore, Nothing and DismissPopup.
     */
    enum class CheckoutAction {
        DismissPopup,
        SelectRetailStore,
        Checkout,
        GoToHome,
        GoToTelriNexList,
        GoToShoppingCart,
        Nothing
    }
}
