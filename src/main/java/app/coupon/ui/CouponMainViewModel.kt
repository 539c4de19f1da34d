/*
 * Coordinates the coupon main screen. It keeps Compose state for the login flag and the
 * points-exchange switch, and drives three lateinit child view models that must be assigned before
 * loadCurrentPage or resetInitState runs. loadCurrentPage syncs the login flag, redeems any
 * pending key-in code, then refreshes only the list behind currentPage. trackPageView reports that
 * same tab to analytics.
 */
package app.coupon.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.helper.FeatureFlags
import app.resources.StringIds
import coupon.keyin.CouponKeyInViewModel
import coupon.list.repo.CouponListViewModel
import coupon.main.MyCouponViewModel
import coupon.route.CouponMainTab
import coupon.util.CouponStrings
import kotlinx.coroutines.launch

class CouponMainViewModel(
    internal val repo: CouponMainRepo,
) : ViewModel() {

    private val loggedInState = mutableStateOf(false)
    /**
     * This exposes the same state object, not a copy, so writes through the view also change the
     * private state.
     */
    val loggedInStateView: MutableState<Boolean> = loggedInState

    internal val pointExchangeEnabledState = mutableStateOf(false)
    /**
     * This is the same object as pointExchangeEnabledState; loadPointExchangeCouponEnabled writes
     * the fetched result here.
     */
    val pointExchangeEnabledStateView: MutableState<Boolean> = pointExchangeEnabledState

    lateinit var couponListViewModel: CouponListViewModel
    lateinit var myCouponViewModel: MyCouponViewModel
    lateinit var keyInViewModel: CouponKeyInViewModel

    /**
     * Decides which list loadCurrentPage refreshes and which screen name trackPageView sends. It
     * starts on the coupon list.
     */
    var currentPage: CouponMainTab = CouponMainTab.CouponList

    fun loadCurrentPage() {
        // The login state mirrors FeatureFlags.isEnabled() and is written only when the two
        // differ.
        if (loggedInStateView.value != FeatureFlags.isEnabled()) {
            loggedInState.value = FeatureFlags.isEnabled()
        }

        keyInViewModel.apply {
            val couponCodeInput = repo.repository.couponCodeInput
            // A code typed before login is redeemed once the flag is on. Clearing the stored input
            // afterwards stops the next loadCurrentPage call from redeeming the same code again.
            if (FeatureFlags.isEnabled() && couponCodeInput.isNotEmpty()) {
                takeCouponWithCode(couponCodeInput)
                repo.repository.couponCodeInput = ""
            }
        }

        when (currentPage) {
            CouponMainTab.CouponList -> {
                couponListViewModel.apply {
                    // The loading flag is set before the launch, so the list shows loading before
                    // its data arrives. The history tab and any other tab load nothing here.
                    loadingState.value = true
                    viewModelScope.launch { loadData(isRefresh = true, isLoadMore = false) }
                }
            }

            CouponMainTab.CollectedCouponList -> {
                myCouponViewModel.apply {
                    loadingState.value = true
                    viewModelScope.launch { loadData(isRefresh = true, isLoadMore = false) }
                }
            }

            else -> {

            }
        }
    }

    /**
     * Marks both lists as not loaded; the key-in view model is left as it is.
     */
    fun resetInitState() {
        couponListViewModel.loaded = false
        myCouponViewModel.loaded = false
    }


    /** Reads whether the member zone offers coupons for points (the points-exchange entry). */
    fun loadActivePointCouponSwitch() {
        // Passing true lets a thrown error reach ErrorHandler. The result, or false on failure,
        // lands in pointExchangeEnabledState.
        viewModelScope.launch { loadPointExchangeCouponEnabled(true, this@CouponMainViewModel) }
    }

    /**
     * Sends one view event for the current tab, with the coupon area as the second value. Any tab
     * other than the three listed sends nothing.
     */
    fun trackPageView() {
        val context = repo.analyticsHelper.context

        when (currentPage) {
            CouponMainTab.CouponList -> {
                AnalyticsTracker.getInstance().trackViewWithDefaults(
                    context.getString(StringIds.fa_coupon_list_v2),
                    context.getString(CouponStrings.coupon_area),
                    null,
                )
            }

            CouponMainTab.CollectedCouponList -> {
                AnalyticsTracker.getInstance().trackViewWithDefaults(
                    context.getString(StringIds.fa_my_coupon_list_v2),
                    context.getString(CouponStrings.coupon_area),
                    null,
                )
            }

            CouponMainTab.CouponHistory -> {
                AnalyticsTracker.getInstance().trackViewWithDefaults(
                    context.getString(StringIds.fa_e_coupon_history),
                    context.getString(CouponStrings.coupon_area),
                    null,
                )
            }

            else -> {

            }
        }
    }
}
