/*
 * Stores the points-exchange switch in the view model's state. If the fetch throws, it falls back
 * to false and reports the error only when asked to.
 */
package app.coupon.ui

import app.errorhandling.ErrorHandler

suspend fun loadPointExchangeCouponEnabled(
    showErrors: Boolean,
    viewModel: CouponMainViewModel,
) {
    try {
        viewModel.pointExchangeEnabledState.value = viewModel.repo.fetchIsPointExchangeCouponEnabled()
    } catch (e: Throwable) {
        if (showErrors) ErrorHandler.handleError(e)

        viewModel.pointExchangeEnabledState.value = false
    }
}
