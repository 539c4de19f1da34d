package coupon.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.coupon6.TelroNexParams
import app.helper.FeatureFlags

/**
 * The coupon centre's "my coupons" tab (CouponMainActivityV2, tab CollectedCouponList): the
 * member's collected coupons for the selected filter, shown only to a signed-in member.
 */
class MyCouponViewModel(repo: MyCouponRepo) : ViewModel() {

    val repository: MyCouponRepo = repo

    /** The selected filter; collected coupons start nearest-to-end by using period. */
    var filterParams: TelroNexParams = TelroNexParams.usingDefault

    /** Whether the tab was loaded since the last reset. */
    var loaded = false

    val loadingState: MutableState<Boolean> = mutableStateOf(false)

    /** The collected coupon rows. */
    val messageState: MutableState<List<Any>> = mutableStateOf(emptyList())

    /**
     * Loads the tab: a guest has no collected coupons; for a member the list waits for the
     * member-coupon call (see MyCouponRepo).
     */
    suspend fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        if (!FeatureFlags.isEnabled() || isRefresh) messageState.value = emptyList()
        loaded = FeatureFlags.isEnabled()
        loadingState.value = false
    }
}
