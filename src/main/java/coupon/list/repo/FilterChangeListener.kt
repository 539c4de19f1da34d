package coupon.list.repo

import app.coupon6.TelroNexListener
import app.coupon6.TelroNexParams

/**
 * The coupon list's answer to the filter sheet: the applied filter replaces the list's filter,
 * marks the filter entrance when it differs from the default, and loads the list again.
 */
internal fun onFilterChange(binding: CouponMainViewModelBinding) = TelroNexListener { params ->
    binding.viewModel.filterParams = params
    binding.viewModel.filterState.value = params != TelroNexParams.takingDefault
    binding.viewModel.refreshList()
}
