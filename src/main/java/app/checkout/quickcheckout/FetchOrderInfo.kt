/*
 * Loads one order's details from the view model's repository and posts them into the view model's
 * live data, for the quick checkout popup to show receiver, payment, prices, discounts and
 * products. Before the fetch it turns loading on and posts a button status with all three flags
 * false. Only after every field is posted does it enable the first two flags and set the third
 * from the checkout button's enable state. A failure posts an error dialog state whose action
 * dismisses the popup, so the buttons stay disabled on that path.
 */
package app.checkout.quickcheckout

import app.errorhandling.ErrorHandler
import com.torlanix.module.shoppingcart.ui.quickcheckout.ShowNormalErrorDialog as NormalErrorDialogState
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel
import java.math.BigDecimal

class FetchOrderInfo(
    private val logErrors: Boolean,
    private val viewModel: QuickCheckoutViewModel,
    private val orderId: String,
    private val paymentId: String,
    private val token: String,
) {

    suspend operator fun invoke() {
        try {
            viewModel.isLoading.postValue(true)
            viewModel.buttonClickableStatus.postValue(
                QuickCheckoutViewModel.ButtonClickableStatus(false, false, false),
            )
            val info = viewModel.repo.fetchOrderInfo(orderId, paymentId, token)
            val checkoutButtonInfo = info.checkoutButtonInfo
            viewModel.receiverInfoLiveData.postValue(
                QuickCheckoutViewModel.ReceiverInfo(
                    info.receiverName,
                    info.receiverPhone,
                    info.receiverAddress,
                ),
            )
            viewModel.payInfo.postValue(
                QuickCheckoutViewModel.PayInfo(
                    displayName = info.payType.displayName,
                    type = info.payType.type,
                ),
            )
            viewModel.totalPrice.value.postValue(info.totalPrice)
            viewModel.shippingFee.value.postValue(info.shippingFee)
            // compareTo treats 0.00 as zero, where equals would not, so a zero discount at any
            // scale posts nothing. The same check guards the promotion and coupon discounts below.
            if (info.shippingFeeCouponDiscount.compareTo(BigDecimal.ZERO) != 0) {
                viewModel.shippingFeeCouponDiscount.value.postValue(info.shippingFeeCouponDiscount)
            }
            if (info.promotionDiscount.compareTo(BigDecimal.ZERO) != 0) {
                viewModel.promotionInfoLiveData.postValue(
                    QuickCheckoutViewModel.PromotionInfo(
                        info.promotionDiscount,
                        info.hasPromotionCodeDiscount,
                        info.promotionCode,
                    ),
                )
            }
            if (info.couponDiscount.compareTo(BigDecimal.ZERO) != 0) {
                viewModel.couponDiscount.value.postValue(info.couponDiscount)
            }
            viewModel.totalPayment.value.postValue(info.totalPayment)
            viewModel.products.value.postValue(info.products)
            viewModel.checkoutBlockMessage.value.postValue(
                ShowCheckoutBlockMessage(
                    checkoutButtonInfo.isEnable,
                    checkoutButtonInfo.disableMessage,
                ),
            )

            // A next-step alert is posted only when one is present and its isShowPopup flag is
            // set.
            info.nextStepAlert?.let {
                if (it.isShowPopup) {
                    viewModel.nextStepAlert.value.postValue(ShowNextStepAlert(it))
                }
            }
            viewModel.isTrashBagValid.value.postValue(info.isTrashBagValid)
            viewModel.buttonClickableStatus.postValue(
                QuickCheckoutViewModel.ButtonClickableStatus(
                    true,
                    true,
                    checkoutButtonInfo.isEnable,
                ),
            )
        } catch (t: Throwable) {
            // Errors are logged only when logErrors is set; the dialog is posted either way.
            if (logErrors) ErrorHandler.handleError(t)
            viewModel.normalErrorDialogState.postValue(
                NormalErrorDialogState(null, QuickCheckoutViewModel.CheckoutAction.DismissPopup),
            )
        } finally {
            // Runs after both success and failure, so loading is always cleared when this call
            // ends.
            viewModel.isLoading.postValue(false)
        }
    }
}
