package coupon.list.repo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon6.CouponFilterOption
import app.coupon6.TelroNexParams
import app.helper.FeatureFlags
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.TelroNexSetting
import coupon.list.compose.CouponListEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import state.CouponStatus

/**
 * The coupon centre's "coupon list" tab (CouponMainActivityV2, tab CouponList): loads the shop's
 * coupon list from the CDN for the selected filter (CouponListDataSource), keeps the filter chips
 * and filter, the loading flags and the one-shot event the list page shows (collect result, login
 * prompt, store choice, errors).
 */
class CouponListViewModel(val repo: CouponListDataSource) : ViewModel() {

    /** The selected filter; the list starts nearest-to-end by collecting period. */
    var filterParams: TelroNexParams = TelroNexParams.takingDefault

    /** The shop's filter settings the filter sheet opens with. */
    var filterSetting: TelroNexSetting = TelroNexSetting()

    /** Whether the list was loaded since the last reset, so a tab switch need not load it again. */
    var loaded = false

    val loadingState: MutableState<Boolean> = mutableStateOf(false)
    val errorState: MutableState<Boolean> = mutableStateOf(false)

    /** The coupon rows (the shop's e-coupons, ECouponListItem). */
    val messageState: MutableState<List<Any>> = mutableStateOf(emptyList())

    /** The filter chips above the list. */
    val pageState: MutableState<List<CouponFilterOption>> = mutableStateOf(emptyList())

    /** Whether a filter other than the default is applied. */
    val filterState: MutableState<Boolean> = mutableStateOf(false)

    /** Whether the points-exchange entry shows above the list. */
    val exchangeState: MutableState<Boolean> = mutableStateOf(false)

    /** The one-shot event the list page handles and then sets back to Reset. */
    val dialogState: MutableState<CouponListEvent> = mutableStateOf(CouponListEvent.Reset)

    /**
     * Loads the first page ([isRefresh]) or the next one ([isLoadMore]) for the selected filter;
     * a failure is shown as an error event.
     */
    suspend fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        val offset = if (isLoadMore && !isRefresh) messageState.value.size else 0
        try {
            val rows = repo.fetchCouponList(filterParams, offset, PAGE_SIZE).Data.orEmpty()
            messageState.value = if (offset == 0) rows else messageState.value + rows
            loaded = true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            dialogState.value = CouponListEvent.ShowErrors(listOf(e))
        } finally {
            loadingState.value = false
        }
    }

    /** Loads the list again from its first page for the current filter. */
    fun refreshList() {
        loadingState.value = true
        viewModelScope.launch { loadData(isRefresh = true, isLoadMore = false) }
    }

    /**
     * Collects coupon [couponId]: a guest is asked to log in first; the result (or the server's
     * message) is shown by the list page.
     */
    fun requestExchange(couponId: Long) {
        if (!FeatureFlags.isEnabled()) {
            dialogState.value = CouponListEvent.LoginRequired(couponId)
            return
        }
        viewModelScope.launch {
            try {
                val result = repo.collectCoupon(couponId)
                val message = result.Message ?: ""
                dialogState.value = CouponListEvent.StatusMessage(
                    if (result.ReturnCode == "API0001") {
                        val item = result.Data
                        CouponStatus.Success(
                            CouponType.from(item?.ECouponType) ?: CouponType.All,
                            item?.UsingStartDateTime?.timeLong,
                            message,
                            item?.ECouponId ?: couponId,
                            item?.ECouponSlaveId ?: 0L,
                        )
                    } else {
                        CouponStatus.Message(message)
                    }
                )
            } catch (e: Throwable) {
                dialogState.value = CouponListEvent.ShowErrors(listOf(e))
            }
        }
    }

    /** Opens the stores where coupon [couponId] can be used. */
    fun selectRange(couponId: Long, storeId: Long) {
        dialogState.value = CouponListEvent.StoreChoose(couponId, CouponType.All)
    }

    private companion object {
        const val PAGE_SIZE = 50
    }
}
