/*
 * Connects the coupon page to MyCouponViewModel. It re-exposes the view model's state holders,
 * turns user actions into view-model calls or use-state changes, and navigates to the offline-use
 * screen. requestExchange chooses how a coupon is used from its type and verification type.
 * selectItem and TelroNexOptionListener both rewrite the filter params and then reload, and
 * refresh opens the filter screen. Every read and write goes through the shared viewModel, so the
 * page sees results through these state fields rather than through return values.
 */
package coupon.main

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.uiv2.main.MyTelroNexAdapter
import app.intent.RouteFactory as CouponOfflineUseRouter
import app.router.toRouteMeta
import app.resources.R
import coupon.route.CouponMainTab
import coupon.ui.CouponUseState
import analytics.AnalyticsTracker
import coupon.page.CouponPageViewModel
import couponaction.CouponCallback
import telronex.TelroNexOption
import telronex.TelroNexParams
import listfilter.CouponFilterHelper
import kotlinx.coroutines.launch

/**
 * context is what openOfflineUse navigates from.
 */
class CouponMainPresenter(
    val context: Context,
    val viewModel: MyCouponViewModel,
    private val filterLauncher: MyTelroNexAdapter,
    internal val tabSelector: (CouponMainTab) -> Unit,
) : CouponPageViewModel {

    /**
     * These six forward the view model's holders to meet CouponPageViewModel. refreshState and
     * eventState are extra members that only this class adds.
     */
    override val messageState = viewModel.messageState

    override val loadingState = viewModel.loadingState

    override val pageState = viewModel.pageState

    override val errorState = viewModel.errorState

    override val filterState = viewModel.filterState

    override val exchangeState = viewModel.exchangeState

    val refreshState = viewModel.refreshState

    /** The page's pending navigation (MyCouponPage handles it). */
    val eventState = viewModel.eventState

    override fun requestExchange(
        couponId: Long,
        couponCode: Long,
        action: CouponCallback,
    ) {
        // Only Use and UseOffline do anything here, and every other action is ignored. Use redeems
        // straight through the view model without looking the coupon up.
        when (action) {
            CouponCallback.Use -> viewModel.useCoupon(couponId, couponCode)
            CouponCallback.UseOffline -> {
                // If the repository has no coupon for this id and code pair, UseOffline does
                // nothing.
                val item = viewModel.repository.findCoupon(couponId, couponCode)
                if (item != null) {
                    when (item.couponType) {
                        CouponType.Discount, CouponType.Shipping, CouponType.ECouponCustom -> {
                            // App verification redeems at once in the view model's coroutine
                            // scope, with isProcessing set to true before the launch. Any other
                            // verification type hands off to the page through useState with no
                            // store id.
                            if (item.verificationType == CouponVerificationType.App) {
                                viewModel.isProcessing.value = true
                                viewModel.viewModelScope.launch {
                                    viewModel.repository.useCoupon(couponId, couponCode, item)
                                }
                            } else {
                                // A null type or verification type falls back to All or POSScan.
                                viewModel.useState.value = CouponUseState.OfflineUse(
                                    couponId,
                                    couponCode,
                                    item.couponType ?: CouponType.All,
                                    null,
                                    item.verificationType ?: CouponVerificationType.POSScan
                                )
                            }
                        }

                        CouponType.Gift -> {
                            // If either outer field is null or empty, the coupon goes to
                            // OfflineUse with eCouponCustomId in the store slot. Only when both
                            // fields are present does it get OuterLink. Example: a code that is
                            // set with an empty URL still goes offline.
                            if (item.offlineUseOuterCode.isNullOrEmpty() || item.offlineUseOuterUrl.isNullOrEmpty()) {
                                viewModel.useState.value = CouponUseState.OfflineUse(
                                    couponId,
                                    couponCode,
                                    item.couponType ?: CouponType.All,
                                    item.eCouponCustomId,
                                    item.verificationType ?: CouponVerificationType.POSScan,
                                )
                            } else {
                                viewModel.useState.value = CouponUseState.OuterLink(
                                    couponId,
                                    couponCode
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Picking a range uses the coupon directly, just as the Use action does.
     */
    override fun selectRange(
        couponId: Long,
        couponCode: Long,
    ) = viewModel.useCoupon(couponId, couponCode)

    override fun selectItem(option: TelroNexOption) {
        val tracker = viewModel.repository.tracker
        // The click is logged with the option's name before any filter state changes.
        AnalyticsTracker.getInstance().sendClickEvent(
            tracker.context.getString(R.string.fa_click_outer_filter),
            null,
            option.name,
            null,
            null,
            null
        )
        // applyOption returns the new page state first and the new params second. Both are written
        // back before filterState is recomputed.
        val result = CouponFilterHelper.applyOption(viewModel.pageState.value, viewModel.filterParams, option)
        viewModel.pageState.value = result.first
        viewModel.filterParams = result.second
        // filterState stays true while the params differ from the default, for example after any
        // non-default option is picked.
        viewModel.filterState.value = viewModel.filterParams != TelroNexParams.usingDefault
        // Reload runs only after the page state, params and flag are all updated.
        viewModel.reload()
    }

    override fun refresh() {
        // Opens the filter screen with DEFAULT as the reset value and the current params as the
        // selection; the result arrives through TelroNexOptionListener.
        filterLauncher.launchFilter(
            TelroNexParams.usingDefault,
            viewModel.filterSetting,
            viewModel.filterParams,
            TelroNexOptionListener(this),
        )
    }

    /**
     * Gift and Store build exactly the same route as Discount and ECouponCustom, from the given
     * args and a false flag. Shipping and any other type navigate nowhere.
     */
    fun openOfflineUse(
        couponId: Long,
        couponCode: Long,
        couponType: CouponType,
        storeId: Long?,
        verificationType: CouponVerificationType,
    ) {
        when (couponType) {
            CouponType.Gift, CouponType.Store -> {
                CouponOfflineUseRouter.toRouteMeta(
                    CouponOfflineUseActivityArgs(
                        CouponOfflineUseActivityInfo(
                            couponId,
                            couponCode,
                            couponType,
                            storeId,
                            verificationType,
                            false,
                        ),
                        null
                    )
                ).navigate(context, null)
            }

            CouponType.Discount, CouponType.ECouponCustom -> {
                CouponOfflineUseRouter.toRouteMeta(
                    CouponOfflineUseActivityArgs(
                        CouponOfflineUseActivityInfo(
                            couponId,
                            couponCode,
                            couponType,
                            storeId,
                            verificationType,
                            false,
                        ),
                        null
                    )
                ).navigate(context, null)
            }

            else -> {}
        }
    }
}
