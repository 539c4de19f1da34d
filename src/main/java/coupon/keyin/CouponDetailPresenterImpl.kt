/*
 * Drives the coupon screen from a view model by sharing its uiState and loading holders. Each
 * incoming event becomes a dialog, toast, refresh or navigation, and then Idle is written back so
 * the event is consumed only once. The dialog callbacks, CodeConfirmClickListener and
 * CouponCollectCallback, reach back into this presenter for its context, view model and
 * resetInitState. Several branches set the loading flag to true, but within this class only
 * onDialogDismiss clears it.
 */
package coupon.keyin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.dialog.AlertDialogHelper
import app.intent.RouteFactory
import coupon.dialog.UsingStartDialog
import coupon.util.CouponStrings

class CouponDetailPresenterImpl(
    val context: Context,
    val viewModel: CouponKeyInViewModel,
    val onRequestRefresh: () -> Unit,
    val resetInitState: () -> Unit
) : CouponDetailPresenter {

    /**
     * Holds the last toast shown, so the next non-Idle event can cancel it before anything new
     * appears.
     */
    private var toast: Toast? = null

    /**
     * This is the same holder object as viewModel.uiState, so the Idle reset at the end of onEvent
     * is visible through getEventState.
     */
    private val eventState: MutableState<CouponDetailEvent> = viewModel.uiState

    private val loadingState: MutableState<Boolean> = viewModel.loading

    override fun onEvent(event: CouponDetailEvent) {
        // An Idle event leaves the current toast on screen, while any other event cancels it
        // first.
        if (event != CouponDetailEvent.Idle) {
            toast?.cancel()
        }

        when (event) {
            is CouponDetailEvent.CodeInputRequired -> {
                AlertDialogHelper.showMessageDialog(
                    context,
                    context.getString(CouponStrings.coupon_take_login_dialog_message),
                    CodeConfirmClickListener(this, event.code)
                )
            }
            is CouponDetailEvent.ShowMessage -> {
                AlertDialogHelper.showMessageDialog(context, event.message, null)
                viewModel.loading.value = true
            }
            is CouponDetailEvent.CollectSuccess -> {
                toast = Toast.makeText(
                    context,
                    context.getString(CouponStrings.coupon_detail_collect_success),
                    Toast.LENGTH_SHORT
                ).also { it.show() }
                viewModel.loading.value = true
                onRequestRefresh()
            }
            is CouponDetailEvent.NavigateToCouponList -> {
                viewModel.loading.value = true
                // Confirming this dialog navigates to coupon detail through CouponCollectCallback,
                // and loading is already true by this point.
                UsingStartDialog(
                    context,
                    event.sellerId,
                    true,
                    CouponCollectCallback(event, this)
                ).showDialog()
            }
            is CouponDetailEvent.Loading -> {
                toast = Toast.makeText(
                    context,
                    context.getString(CouponStrings.ecoupon_keyin_loading),
                    Toast.LENGTH_LONG
                ).also { it.show() }
            }
            else -> {
                // Idle – no-op
            }
        }
        // Mark the event as handled
        viewModel.uiState.value = CouponDetailEvent.Idle
    }

    override fun onCodeInput(code: String) {
        viewModel.takeCouponWithCode(code)
    }

    /**
     * This is the only place in this class that sets loading back to false.
     */
    override fun onDialogDismiss() {
        viewModel.loading.value = false
    }

    override fun getEventState(): MutableState<CouponDetailEvent> = eventState

    override fun getLoadingState(): MutableState<Boolean> = loadingState

    class CouponCollectCallback(
        val event: CouponDetailEvent.NavigateToCouponList,
        val presenter: CouponDetailPresenterImpl
    ) : UsingStartDialog.DialogCallback {

        override val message: String
            get() = event.message

        /**
         * Navigates with a fixed source argument string and the shop and coupon ids carried by the
         * event.
         */
        override fun doConfirmNavigation() {
            RouteFactory.couponDetailRoute(
                event.shopId,
                "arg_from_direct_gift_coupon_list",
                event.couponId
            ).navigate(presenter.context, null)
            presenter.viewModel.loading.value = true
        }

        override fun dismiss() {
            presenter.viewModel.loading.value = true
        }
    }
}
