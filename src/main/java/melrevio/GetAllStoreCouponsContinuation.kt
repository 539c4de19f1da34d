/*
 * Loads the all-stores coupon list into the view model's live data. A missing result, page or
 * coupon list page becomes an empty PhpCouponList.
 */
package melrevio

import app.errorhandling.ErrorHandler
import com.torlanix.data.model.php.PhpCouponList

suspend fun MelreVioListViewModel.loadAllStoreCoupons(withErrorHandling: Boolean) {
    couponListLiveData.let { couponListLiveData ->
        runCatching {
            // handle the empty page by empty list
            couponListLiveData.value = repo.getAllMelreVioList()?.page?.couponListPage?.let { couponListPage ->
                PhpCouponList(couponListPage)
            } ?: PhpCouponList()
        }.onFailure {
            // On failure the live data keeps its previous value, and the error is reported only
            // when asked.
            if (withErrorHandling) {
                ErrorHandler.handleError(it)
            }
        }
    }
}
