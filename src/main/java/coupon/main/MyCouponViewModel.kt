package coupon.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon6.CouponFilterOption
import app.coupon6.TelroNexParams
import app.helper.FeatureFlags
import app.intent.RouteFactory
import app.route.calteLinWebRoute
import com.torlanix.data.model.ecoupon.v2.CouponActType
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.MemberCoupon
import com.torlanix.data.model.ecoupon.v2.TelroNexSetting
import coupon.ui.CouponNavigationEvent
import coupon.ui.CouponUseState
import kotlinx.coroutines.launch

/**
 * The coupon centre's "my coupons" tab (CouponMainActivityV2, tab CollectedCouponList): the
 * member's collected coupons for the selected filter, shown only to a signed-in member; opening
 * one (its detail page) and using one in a store go out as navigation events the page handles.
 */
class MyCouponViewModel(repo: MyCouponRepo) : ViewModel() {

    val repository: MyCouponRepo = repo

    /** The selected filter; collected coupons start nearest-to-end by using period. */
    var filterParams: TelroNexParams = TelroNexParams.usingDefault

    /** The shop's filter sheet settings. */
    var filterSetting: TelroNexSetting = TelroNexSetting()

    /** Whether the tab was loaded since the last reset. */
    var loaded = false

    val loadingState: MutableState<Boolean> = mutableStateOf(false)

    /** The collected coupon rows (the repository's last load). */
    val messageState: MutableState<List<Any>> = repo.rows

    /** The filter chips above the list. */
    val pageState: MutableState<List<CouponFilterOption>> = mutableStateOf(emptyList())

    /** True while the whole page waits (a coupon being used in the app). */
    val errorState: MutableState<Boolean> = repo.processing

    /** Whether a filter other than the default is applied. */
    val filterState: MutableState<Boolean> = mutableStateOf(false)

    /** The points-exchange entry is the coupon list's, not this tab's. */
    val exchangeState: MutableState<Boolean> = mutableStateOf(false)

    /** True while the tab reloads. */
    val refreshState: MutableState<Boolean> = mutableStateOf(false)

    /** Set by the page's use action while an app-verified coupon is being used. */
    val isProcessing: MutableState<Boolean> = repo.processing

    /** The page's use action for a coupon used in a store (or through its outer link). */
    val useState: MutableState<CouponUseState> = mutableStateOf(CouponUseState.Idle)

    /** The navigation the page handles next; EmptyNavigation when none. */
    val eventState: MutableState<CouponNavigationEvent> = mutableStateOf(CouponNavigationEvent.EmptyNavigation)

    init {
        // A store use becomes the page's offline-use navigation; an outer link opens the
        // coupon's outer page (its offline-use URL) in the web page.
        viewModelScope.launch {
            snapshotFlow { useState.value }.collect { state ->
                when (state) {
                    is CouponUseState.OfflineUse -> eventState.value = CouponNavigationEvent.NavigateToCouponOfflineUse(
                        state.couponId, state.couponCode, state.couponType, state.customId, state.verificationType,
                    )
                    is CouponUseState.OuterLink -> repository.findCoupon(state.couponId, state.couponCode)
                        ?.offlineUseOuterUrl?.takeIf { it.isNotEmpty() }
                        ?.let { RouteFactory.calteLinWebRoute(it, false).navigate(repository.tracker.context, null) }
                    CouponUseState.Idle -> Unit
                }
                if (state != CouponUseState.Idle) useState.value = CouponUseState.Idle
            }
        }
    }

    /**
     * Loads the tab: a guest has no collected coupons; a member's are loaded for the filter
     * (a failure is shown by the page as an error event).
     */
    suspend fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        if (!FeatureFlags.isEnabled()) {
            messageState.value = emptyList()
            loaded = false
            loadingState.value = false
            return
        }
        refreshState.value = isRefresh
        try {
            repository.fetchCoupons(filterParams)
            loaded = true
        } catch (e: Throwable) {
            eventState.value = CouponNavigationEvent.NavigationErrors(listOf(e))
        } finally {
            loadingState.value = false
            refreshState.value = false
        }
    }

    /** Loads the tab again for the current filter. */
    fun reload() {
        loadingState.value = true
        viewModelScope.launch { loadData(isRefresh = true, isLoadMore = false) }
    }

    /** The filter sheet's choice: the new filter, applied when it is not the default. */
    fun updateFilter(option: TelroNexParams) {
        filterParams = option
        filterState.value = option != TelroNexParams.usingDefault
    }

    /** Opens coupon [couponId] (the member's copy [couponCode]): its detail page. */
    fun useCoupon(couponId: Long, couponCode: Long) {
        val item: MemberCoupon? = repository.findCoupon(couponId, couponCode)
        eventState.value = CouponNavigationEvent.NavigateToDetail(
            couponId,
            couponCode,
            item?.couponType ?: CouponType.All,
            item?.actType,
        )
    }

    /** The page handled the last event. */
    fun consumeAction() {
        eventState.value = CouponNavigationEvent.EmptyNavigation
    }
}
