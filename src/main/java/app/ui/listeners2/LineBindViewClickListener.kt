/*
 * Click listener that dispatches on kind to several screens. Kinds 0 and 1 run the optional
 * confirm or resend callback on a line binding dialog or a code-expired popup, and do nothing when
 * it is null. Kind 2 starts checkout for the selected pay type group on the cart fragment's
 * presenter. Kind 3 passes the click to a pay type renderer. Other kinds post a show-nearby-store
 * event to the pickup list view model. target must match its kind or the cast throws.
 */
package app.ui.listeners2

import android.view.View
import checkout.payment.ErrorLogger
import checkout.payment.PaymentActionHandler
import checkout.payment.PaymentAppCheckSubscriber
import checkout.payment.PaymentAvailabilityCheck
import checkout.payment.ShoppingCartInfoLoader
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeExpiredPopup
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import app.deliverypayment.PayTypeRenderer
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import app.jalnetix.RetailStorePickupListViewModel
import app.jalnetix.ShowNearbyPickupStoreEvent

class LineBindViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as LineBindingEntryDialogFragment).onConfirmBtnClick?.let {
                it.invoke()
            }

            1 -> (target as VerifyCodeExpiredPopup).onResendClick?.let {
                it.invoke()
            }

            2 -> (target as ShoppingCartCheckoutAndDeliveryFragment).mPresenter.run {
                val statisticsTypeDef = StatisticsTypeDef.from(
                    getShoppingCart().shoppingCartData?.selectedCheckoutPayTypeGroup?.statisticsTypeDef
                )
                // Falls back to an empty name when no pay type group is selected or it has no
                // display name.
                val payTypeName =
                    getShoppingCart().shoppingCartData?.selectedCheckoutPayTypeGroup?.displayName ?: ""
                // Only pay types with a known statistics type start the checkout flow
                if (statisticsTypeDef != null) {
                    val checkoutInfo = getPaymentAppInfo(statisticsTypeDef)
                    // Runs in order a payment app check, an availability check and a cart reload,
                    // then hands the result to the action handler, with errors logged; BUFFER
                    // holds items from the created source until downstream requests them.
                    val disposable = Flowable.create(
                        PaymentAppCheckSubscriber(checkoutInfo, this),
                        BackpressureStrategy.BUFFER
                    )
                        .flatMap(PaymentAvailabilityCheck(this, statisticsTypeDef))
                        .flatMap(ShoppingCartInfoLoader(this))
                        .subscribe(
                            PaymentActionHandler(this, payTypeName, checkoutInfo, statisticsTypeDef),
                            ErrorLogger.instance
                        )
                    // Stores the subscription in the repository's disposables so it is held with
                    // the presenter's other work.
                    repository.disposables.addDisposable(disposable)
                }
            }
            3 -> (target as PayTypeRenderer).onViewClick(view)
            else -> (target as RetailStorePickupListViewModel).eventLiveData.value.postValue(
                ShowNearbyPickupStoreEvent(true)
            )
        }
    }
}
