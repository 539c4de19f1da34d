/*
 * Composes the coupon list page and turns the controller's pending dialog event into a dialog, a
 * navigation or an error message. The list itself comes from CouponPage, which gets the empty view
 * as trailing content; that view's button switches to the collected-coupons tab. A LaunchedEffect
 * keyed on the current event runs once per change and dispatches on the event type. It then writes
 * Reset into the view model's dialogState so that the same event is not handled again. Every
 * handler uses the controller's context to show dialogs and start navigation.
 */
package coupon.list.compose

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.data.model.ecoupon.v2.CouponType
import app.dialog.AlertDialogHelper
import app.coupon.ui2.CouponDismissDialogClickListener
import app.intent.RouteFactory
import coupon.dialog.UsingStartDialog
import coupon.keyin.CouponDetailPresenter
import coupon.list.repo.CouponMainViewModelBinding
import coupon.list.repo.DialogNoOpListener
import coupon.list.repo.GiftCouponDialogCallback
import coupon.list.repo.PickDateClickListener
import coupon.page.CouponPage
import coupon.route.CouponMainTab
import coupon.util.CouponStrings
import coupon.util.LayoutRes2
import coupon.util.ResId
import errors.CouponMessageHelper
import date.DateFormatter
import resources.StringResources
import app.intent.RouteFactory as CouponRoutes
import app.router.couponStoreChooseRoute
import state.CouponStatus

@Composable
internal fun showCouponListPage(
    modifier: Modifier = Modifier,
    controller: CouponMainViewModelBinding,
    isEnabled: Boolean = false,
    presenter: CouponDetailPresenter = CouponDetailPresenter.DEFAULT,
) {
    CouponPage(
        modifier,
        controller,
        isEnabled,
        presenter,
    ) {
        // This lambda is the trailing content passed to CouponPage, and tapping its button asks
        // the controller to select the CollectedCouponList tab.
        showEmptyView(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                controller.selectTabPage(CouponMainTab.CollectedCouponList)
            },
        )
    }

    // Reading the state value during composition makes it the effect key, so a new event cancels
    // the running effect and restarts it.
    val dialogState = controller.dialogState.value
    LaunchedEffect(dialogState) {
        // The coroutine reads the value current when it starts, not the captured key.
        val event = controller.dialogState.value
        val context = controller.context
        when (event) {
            is CouponListEvent.StatusMessage -> {
                when (val status = event.status) {
                    is CouponStatus.Message -> {
                        // An empty message is replaced by the refresh hint string before the
                        // dialog is shown.
                        var msg = status.message
                        if (msg.isEmpty()) {
                            msg = context.getString(CouponStrings.coupon_refresh_hint)
                        }
                        AlertDialogHelper.showMessageDialog(
                            context,
                            msg,
                            CouponDismissDialogClickListener(controller, 1),
                        )
                    }
                    is CouponStatus.AlreadyCollected -> {
                        // Each format argument is made by wrapping a status field in a
                        // DateFormatter with showTime enabled and taking its toString.
                        AlertDialogHelper.showMessageDialog(
                            context,
                            context.getString(
                                CouponStrings.coupon_collect_first_download_error_already_collect,
                                DateFormatter(status.couponId).also { it.showTime = true }.toString(),
                                DateFormatter(status.couponType).also { it.showTime = true }.toString(),
                            ),
                            CouponDismissDialogClickListener(controller, 1),
                        )
                    }
                    is CouponStatus.NotInDate -> {
                        // This follows the same pattern as AlreadyCollected, with three formatted
                        // values filling the not-in-date message.
                        AlertDialogHelper.showMessageDialog(
                            context,
                            context.getString(
                                CouponStrings.coupon_collect_first_download_error_not_in_date,
                                DateFormatter(status.couponId).also { it.showTime = true }.toString(),
                                DateFormatter(status.storeId).also { it.showTime = true }.toString(),
                                DateFormatter(status.couponType).also { it.showTime = true }.toString(),
                            ),
                            CouponDismissDialogClickListener(controller, 1),
                        )
                    }
                    is CouponStatus.Success -> {
                        // The controller's init state is reset before any success dialog,
                        // whichever branch follows.
                        controller.resetInitState()
                        // Gift coupons show the start-using dialog built from status.detail, with
                        // a GiftCouponDialogCallback that holds the event and the controller.
                        if (status.couponType == CouponType.Gift) {
                            UsingStartDialog(
                                context,
                                status.detail,
                                true,
                                GiftCouponDialogCallback(
                                    event,
                                    controller,
                                ),
                            ).showDialog()
                        } else {
                            val message = status.message
                            // For other types an empty message shows nothing, and a non-empty one
                            // is placed into the inflated coupon_collect_dialog layout.
                            if (message.isNotEmpty()) {
                                val onClickListener = DialogNoOpListener()
                                val view = LayoutInflater.from(context)
                                    .inflate(LayoutRes2.coupon_collect_dialog, null)

                                view.findViewById<TextView>(ResId.coupon_collect_msg).text =
                                    message

                                val dialog = AlertDialog.Builder(context)
                                    .setView(view)
                                    .create()
                                // The confirm button is attached after create() through setButton.
                                // Its click goes to a DialogNoOpListener, while the AlertDialog's
                                // own button handling dismisses the dialog.
                                dialog.setButton(
                                    AlertDialog.BUTTON_POSITIVE,
                                    context.getString(StringResources.alertdialog_confirm),
                                    onClickListener,
                                )
                                dialog.show()
                            }
                        }
                    }
                }
            }
            is CouponListEvent.LoginRequired -> {
                // This shows a login prompt whose PickDateClickListener carries the coupon id;
                // GuestLogin below shows the same message but passes null.
                AlertDialogHelper.showMessageDialog(
                    context,
                    context.getString(CouponStrings.coupon_take_login_dialog_message),
                    PickDateClickListener(
                        couponId = event.couponId,
                        owner = controller,
                    ),
                )
            }
            is CouponListEvent.OpenCoupon -> {
                // Each coupon type maps to its own route and origin tag, and types not listed fall
                // to else, where nothing opens.
                when (event.couponType) {
                    // DirectCoupon and Ec share the product route, tagged arg_from_other and
                    // carrying the store id.
                    CouponType.DirectCoupon,
                    CouponType.Ec,
                    -> {
                        RouteFactory.couponProductRoute(
                            event.couponId,
                            "arg_from_other",
                            event.storeId,
                        ).navigate(context, null)
                    }
                    CouponType.Gift -> {
                        RouteFactory.couponDetailRoute(
                            event.couponId,
                            "arg_from_direct_gift_coupon_list",
                            event.storeId,
                        ).navigate(context, null)
                    }
                    CouponType.Event -> {
                        // Event coupons open the shop coupon detail only when showDialog is true;
                        // with false the event is still consumed below, but nothing opens.
                        if (event.showDialog) {
                            RouteFactory.shopCouponDetailRoute(
                                couponId = event.couponId,
                                isTakeDirect = false,
                            ).navigate(context, null)
                        }
                    }
                    CouponType.Classification -> {
                        // Classification uses the same detail route as Gift, with a different
                        // origin tag.
                        RouteFactory.couponDetailRoute(
                            event.couponId,
                            "arg_from_ecoupon_custom",
                            event.storeId,
                        ).navigate(context, null)
                    }
                    else -> {}
                }
            }
            CouponListEvent.GuestLogin -> {
                AlertDialogHelper.showMessageDialog(
                    context,
                    context.getString(CouponStrings.coupon_take_login_dialog_message),
                    PickDateClickListener(
                        couponId = null,
                        owner = controller,
                    ),
                )
            }
            is CouponListEvent.StoreChoose -> {
                // The coupon id and type reach the store-choose route wrapped in a
                // CouponStoreChooseActivityArg.
                CouponRoutes.couponStoreChooseRoute(
                    CouponStoreChooseActivityArg(
                        event.couponId,
                        event.couponType,
                    ),
                ).navigate(context, null)
            }
            is CouponListEvent.ShowErrors -> {
                // All collected errors are handed to CouponMessageHelper in one call.
                CouponMessageHelper.showErrorMessages(context, event.errors)
            }
            // Nothing happens for Reset, and the consume step below is skipped for it too.
            CouponListEvent.Reset -> {}
        }
        // Consume the handled event so it is not shown again
        if (event != CouponListEvent.Reset) {
            // Every other handled event is replaced by Reset in the view model's dialogState, so
            // it is not acted on again.
            with(controller.viewModel) {
                // The write is skipped when Reset is already stored, so the same value is not
                // assigned twice.
                if (this.dialogState.value != CouponListEvent.Reset) {
                    this.dialogState.value = CouponListEvent.Reset
                }
            }
        }
    }
}
