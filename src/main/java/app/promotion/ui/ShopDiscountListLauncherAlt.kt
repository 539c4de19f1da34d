/*
 * Starts a coroutine in the given scope that fetches one page of discounts for a promotion and
 * delivers it to the fragment. Each launch builds a fresh nested loader from the captured
 * parameters, and the loader performs the suspending request. On success onLoadFinished runs
 * first, then showPromotionDiscount receives the result and the refresh flag. A failing fetch
 * skips both, and the error reaches ErrorHandler only when reportErrors is true.
 */
package app.promotion.ui

import app.errorhandling.ErrorHandler
import com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShopDiscountListLauncherAlt(
    private val scope: CoroutineScope,
    private val reportErrors: Boolean,
    private val fragment: PromotionDiscountDataFragment,
    private val promotionId: String,
    private val page: Int,
    private val sortType: String,
    private val refresh: Boolean
) {

    fun launch() {
        scope.launch {
            ShopDiscountListLoaderAlt(
                reportErrors, fragment, promotionId, page, sortType, refresh
            ).load()
        }
    }

    class ShopDiscountListLoaderAlt(
        private val reportErrors: Boolean,
        private val fragment: PromotionDiscountDataFragment,
        private val promotionId: String,
        private val page: Int,
        private val sortType: String,
        private val refresh: Boolean
    ) {

        suspend fun load() {
            try {
                PromotionDiscountDataFragment.getPromotionDiscount(
                    fragment, promotionId, page, fragment.pageSize, sortType
                ).also {
                    fragment.onLoadFinished()
                    PromotionDiscountDataFragment.showPromotionDiscount(fragment, it, refresh)
                }
            } catch (e: Throwable) {
                if (reportErrors) {
                    ErrorHandler.handleError(e)
                }
            }
        }
    }
}
