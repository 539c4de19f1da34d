/*
 * Adapts a CouponListViewModel to the CouponPageViewModel interface of the coupon main page. The
 * state properties are the view model's own objects passed through unchanged. The actions either
 * update the view model's filter and page state, open the filter launcher, or forward exchange and
 * range requests to the view model.
 */
package coupon.list.repo

import android.content.Context
import analytics.AnalyticsTracker
import app.resources.StringIds
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import callback.CouponCallback
import filter.CouponFilterLauncher
import filter.CouponFilterOption
import filter.CouponFilterParams
import listfilter.CouponFilterHelper
import coupon.page.CouponPageViewModel
import coupon.route.CouponMainTab

internal class CouponMainViewModelBinding(
  context: CouponMainActivityV2,
  val viewModel: CouponListViewModel,
  private val telroNexLauncher: CouponFilterLauncher,
  internal val selectTabPage: (CouponMainTab) -> Unit,
  internal val resetInitState: () -> Unit,
) : CouponPageViewModel {

  val context: Context = context

  override val exchangeState = viewModel.exchangeState

  override val messageState = viewModel.messageState

  override val loadingState = viewModel.loadingState

  val dialogState = viewModel.dialogState

  override val errorState = viewModel.errorState

  override val pageState = viewModel.pageState

  override val filterState = viewModel.filterState

  override fun selectItem(option: CouponFilterOption) {
    AnalyticsTracker.getInstance().sendClickEvent(
      viewModel.repo.tracker.context.getString(StringIds.fa_click_outer_filter),
      null,
      option.name,
      null,
      null,
      null
    )
    // applyOption returns the new page list and filter params together. The filter indicator is on
    // whenever the params differ from takingDefault, and refreshList runs only after all three
    // values are set.
    val (selectedList, initParams) =
      CouponFilterHelper.applyOption(viewModel.pageState.value, viewModel.filterParams, option)

    viewModel.pageState.value = selectedList
    viewModel.filterParams = initParams
    viewModel.filterState.value = initParams != CouponFilterParams.takingDefault

    viewModel.refreshList()
  }

  override fun refresh() {
    // Opens the filter screen with the current settings and params, and passes this binding to
    // onFilterChange to build the change callback.
    telroNexLauncher.launchFilter(
      CouponFilterParams.takingDefault,
      viewModel.filterSetting,
      viewModel.filterParams,
      onFilterChange(this@CouponMainViewModelBinding)
    )
  }

  override fun requestExchange(couponId: Long, storeId: Long, action: CouponCallback) {
    // Only CouponCallback.Take starts an exchange, and storeId is unused. Every other action does
    // nothing.
    when (action) {
      CouponCallback.Take -> {
        viewModel.requestExchange(couponId)
      }
      else -> {
      }
    }
  }

  override fun selectRange(couponId: Long, storeId: Long) {
    viewModel.selectRange(couponId, storeId)
  }
}
