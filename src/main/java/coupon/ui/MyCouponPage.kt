/*
 * Builds the "my coupons" page on the shared CouponPage and gives it an empty view whose button
 * tells the presenter to switch to the coupon list tab. It also reacts to one-shot navigation
 * events held in the presenter's eventState. Each event becomes a route, an offline-use call, a
 * confirmation dialog or an error message. Any event other than EmptyNavigation is then consumed
 * through the view model so it is not handled again.
 */
package coupon.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.torlanix.data.model.ecoupon.v2.CouponActType
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import coupon.dialog.CouponDialogs
import coupon.keyin.CouponDetailPresenter
import coupon.main.CouponMainPresenter
import coupon.main.CouponUseClickListener
import coupon.page.CouponPage
import coupon.route.CouponMainTab
import coupon.util.CouponStrings
import app.intent.RouteFactory
import errors.CouponMessageHelper

@Composable
fun MyCouponPage(
    modifier: Modifier = Modifier,
    controller: CouponMainPresenter,
    isEnabled: Boolean = false,
    detailPresenter: CouponDetailPresenter = CouponDetailPresenter.DEFAULT,
) {
    // The empty view goes to CouponPage as its content lambda, so CouponPage decides when it
    // appears.
    CouponPage(
        modifier,
        controller,
        isEnabled,
        detailPresenter,
        content = {
            MyCouponEmptyView(Modifier.fillMaxWidth(), onClick = { controller.tabSelector(CouponMainTab.CouponList) })
        },
    )
    // The context comes from the controller and is used for both navigation and string lookup
    // inside the effect.
    val context = controller.context
    // The effect restarts whenever eventState holds a value that is not equal to the previous key.
    // The value is read again inside the block so the branch works on the event that is current
    // when the coroutine starts.
    LaunchedEffect(controller.eventState.value) {
        val value = controller.eventState.value
        when (value) {
            is CouponNavigationEvent.NavigateToDetail -> {
                val couponId = value.couponId
                val couponCode = value.couponSlaveId
                // Normal and PriceDiscount open the product route; Gift, Custom and Shop open
                // detail routes with type-specific source tags. Any other type navigates nowhere,
                // but its event is still consumed below.
                when (value.couponType) {
                    CouponType.Normal, CouponType.PriceDiscount -> {
                        RouteFactory.couponProductRoute(couponId, "arg_from_my_coupon", couponCode).navigate(context, null)
                    }
                    CouponType.Gift -> {
                        // For Gift, only PointExchange uses "arg_from_my_gift_coupon"; every other
                        // action type uses the direct gift list tag.
                        if (value.actionType == CouponActType.PointExchange) {
                            RouteFactory.couponDetailRoute(
                                couponId,
                                "arg_from_my_gift_coupon",
                                couponCode,
                            ).navigate(context, null)
                        } else {
                            RouteFactory.couponDetailRoute(
                                couponId,
                                "arg_from_direct_gift_coupon_list",
                                couponCode,
                            ).navigate(context, null)
                        }
                    }
                    CouponType.Custom -> {
                        RouteFactory.couponDetailRoute(
                            couponId,
                            "arg_from_ecoupon_custom",
                            couponCode,
                        ).navigate(context, null)
                    }
                    CouponType.Shop -> {
                        // The shop route gets only the coupon id and false; the slave id is not
                        // passed.
                        RouteFactory.shopCouponDetailRoute(couponId, false).navigate(context, null)
                    }
                    else -> {}
                }
            }

            is CouponNavigationEvent.NavigateToCouponOfflineUse -> {
                // Offline use always requests POSScan verification, whatever the coupon type.
                controller.openOfflineUse(
                    value.couponId,
                    value.couponSlaveId,
                    value.couponType,
                    value.couponCustomTypeId,
                    CouponVerificationType.POSScan,
                )
            }

            is CouponNavigationEvent.NavigateToECouponCustomDetail -> {
                RouteFactory.couponDetailRoute(
                    value.couponId,
                    "arg_from_ecoupon_custom",
                    value.couponSlaveId,
                ).navigate(context, null)
            }

            is CouponNavigationEvent.OfflineUseByApp -> {
                // With isExchangeLocation true, address "A" and name "B", the text is the
                // formatted string built from both. With an empty name it is just "A". If the
                // event is not an exchange location or the address is empty, it is "".
                val storeText = value.storeInfo.let {
                    if (value.isExchangeLocation && it.address.isNotEmpty()) {
                        if (it.name.isNotEmpty()) {
                            context.getString(
                                CouponStrings.coupon_offline_dialog_confirm_use_store,
                                it.address,
                                it.name,
                            )
                        } else {
                            it.address
                        }
                    } else {
                        ""
                    }
                }
                // The listener holds the same ids as the event, so confirming the dialog acts on
                // this coupon through the controller.
                CouponDialogs.showOfflineCouponDialog(
                    context,
                    context.getString(CouponStrings.coupon_offline_dialog_confirm_use_msg),
                    storeText,
                    CouponUseClickListener(
                        controller,
                        value.couponId,
                        value.couponSlaveId,
                        value.couponType,
                        value.couponCustomTypeId,
                    ),
                )
            }

            is CouponNavigationEvent.NavigationErrors -> {
                CouponMessageHelper.showErrorMessages(context, value.errors)
            }
            else -> {}
        }
        // Mark the handled event as consumed so it is not processed again.
        if (value != CouponNavigationEvent.EmptyNavigation) {
            controller.viewModel.consumeAction()
        }
    }
}
