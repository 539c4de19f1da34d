/*
 * Backs a coupon selector screen: it loads the coupon list, checks typed promo codes with the
 * server, and turns dispatch results into UI events. Each request raises the loading flag and
 * lowers it when it finishes. Outcomes are published through MutableLiveData2 channels for toasts,
 * dialogs, closing and results rather than kept as state. A promo code that matches is saved in
 * PromoCodePrefs and passed to the repository's cart actions before the cart is told to
 * recalculate. Dialog callbacks run later, on the positive action, and post resultEvent plus a
 * toastEvent code.
 */
package coupon.selector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiReturnCode
import com.torlanix.data.model.ecoupon.DispatchCodeResponse
import com.torlanix.data.model.ecoupon.DispatchCodeType
import app.ralrenia.model.CouponItem
import coupondata.CouponSelectorRequest
import app.errorhandling.ErrorHandler
import kotlinx.coroutines.launch
import app.lifecycle.gate.MutableLiveData2
import app.cookie.PromoCodePrefs
import v4.PriceFormatter
import session.CartActions
import app.shoppingcart.service.StringResourceIds
import java.math.BigDecimal

class RalreNiaViewModel(
    val repository: CouponRepository,
) : ViewModel() {

    /**
     * Written by fetchRalreNiaData; observers get the read-only items view of the same object.
     */
    internal val mutableItems: MutableLiveData<List<CouponItem>> = MutableLiveData()

    val items: LiveData<List<CouponItem>> = mutableItems

    /**
     * Starts false so observers see no spinner before the first request. It is set with postValue,
     * so any thread may toggle it.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    val loadingStatus: LiveData<Boolean> = loading

    val successMessage: MutableLiveData2<Toast2> = MutableLiveData2()

    val failureMessage: MutableLiveData2<Dialog2> = MutableLiveData2()

    val dialogEvent: MutableLiveData2<DialogWithPositiveAction> = MutableLiveData2()

    val mutableDialogWithCallbackEvent: MutableLiveData2<DialogWithPositiveAction> = MutableLiveData2()

    val closeEvent: MutableLiveData2<StableEmptyAction> = MutableLiveData2()

    val resultEvent: MutableLiveData2<StableEmptyState> = MutableLiveData2()

    val toastEvent: MutableLiveData2<ErrorInfo> = MutableLiveData2()

    /**
     * Raises the spinner, then loads coupons in viewModelScope. A thrown error goes to
     * ErrorHandler and leaves items unchanged. The finally block lowers the spinner on both the
     * success and the error path.
     */
    fun fetchRalreNiaData() {
        loading.postValue(true)
        viewModelScope.launch {
            try {
                mutableItems.value = repository.fetchCoupons(CouponSelectorRequest(repository.context))
            } catch (e: Throwable) {
                ErrorHandler.handleError(e)
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * Runs in the caller's coroutine and does not touch loading. If the code is API0001 but
     * isMatched is not true, nothing is posted at all. Codes other than API0001 and API0003 show a
     * failure dialog.
     */
    suspend fun calculatePromoCode(promoCode: String) {
        val response = repository.calculatePromoCode(promoCode)
        val data = response?.data
        when (ApiReturnCode.from(response?.returnCode)) {
            ApiReturnCode.API0001 -> {
                if (data?.isMatched == true) {
                    // Store the matched code and let the cart recalculate with it
                    val poolGroupId = data.poolGroupId.orEmpty()
                    val prefs = PromoCodePrefs(repository.context)
                    prefs.promoCode = promoCode
                    prefs.promoCodePoolGroupId = poolGroupId
                    repository.cartActions().setCouponCode(promoCode, poolGroupId)
                    repository.cartActions().setSelectedSalePage(CartActions.CartAction.Calculate)

                    // canUseECoupon decides both the message and the outcome. True gives a toast
                    // and closes the selector. False or null shows a dialog whose positive button
                    // posts the result and the CHECK_OVER toast code.
                    val messageRes = if (data.canUseECoupon == true) {
                        StringResourceIds.shoppingcart_coupon_selector_dispatch_referral_code_success
                    } else {
                        StringResourceIds.shoppingcart_coupon_selector_dispatch_referral_code_success_without_promotion
                    }
                    val message = repository.context.getString(messageRes)
                    if (data.canUseECoupon == true) {
                        successMessage.postValue(Toast2(message))
                        closeEvent.postValue(StableEmptyAction())
                    } else {
                        mutableDialogWithCallbackEvent.postValue(
                            DialogWithPositiveAction(message) {
                                resultEvent.postValue(StableEmptyState())
                                toastEvent.postValue(ErrorInfo.CHECK_OVER)
                            }
                        )
                    }
                }
            }

            ApiReturnCode.API0003 -> {
                val messageRes = StringResourceIds.shoppingcart_coupon_selector_dispatch_referral_code_not_match_price
                // A missing reachPrice is shown as zero. showCurrency adds the currency sign
                // before the string is inserted into the message template.
                val price = PriceFormatter.format(data?.reachPrice ?: BigDecimal.ZERO).apply { showCurrency = true }.toString()
                val message = repository.context.getString(messageRes, price)
                failureMessage.postValue(Dialog2(message))
            }

            else -> {
                // Uses empty dialog text when the response or its message is null.
                failureMessage.postValue(Dialog2(response?.message.orEmpty()))
            }
        }
    }

    /**
     * A dispatch counts as successful only when the message is null or empty and the type is
     * ECoupon or ShippingCoupon. A null response has neither a message nor a type, so it takes the
     * else branch with an empty dialog message.
     */
    fun handleDispatchCodeResponse(dispatchResponseData: DispatchCodeResponse?) {
        val dispatchType = dispatchResponseData?.dispatchResult?.promoCodeType
        if (dispatchResponseData?.message.isNullOrEmpty() &&
            (dispatchType == DispatchCodeType.ECoupon || dispatchType == DispatchCodeType.ShippingCoupon)
        ) {
            loading.postValue(true)
            val onSuccess = {
                loading.postValue(false)
                resultEvent.postValue(StableEmptyState())
            }
            // The explicit Unit gives the lambda the type (Int) -> Unit.
            val onFailure = { messageResId: Int ->
                loading.postValue(false)
                failureMessage.postValue(Dialog2(repository.context.getString(messageResId)))
                Unit
            }
            repository.dispatchCode(onSuccess, onFailure)
            // This toast is posted as soon as repository.dispatchCode returns, whichever callback
            // fires later.
            val successMessage = repository.context.getString(
                StringResourceIds.shoppingcart_coupon_selector_dispatch_ecoupon_success
            )
            this.successMessage.postValue(Toast2(successMessage))
        } else {
            val message = dispatchResponseData?.message.orEmpty()
            mutableDialogWithCallbackEvent.postValue(
                DialogWithPositiveAction(message) {
                    resultEvent.postValue(StableEmptyState())
                    toastEvent.postValue(ErrorInfo.DISPATCH_ERROR)
                }
            )
        }
    }

    /**
     * The key-in box's send button (brivanor/cardmanager/ClickDispatcher): dispatches the typed
     * code with the spinner on; dispatchCodeCoroutine posts the outcome and clears the spinner.
     */
    fun dispatchCode(code: String) {
        loading.postValue(true)
        viewModelScope.launch { dispatchCodeCoroutine(true, code) }
    }
}
