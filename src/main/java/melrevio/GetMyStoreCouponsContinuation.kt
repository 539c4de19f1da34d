/*
 * Loads the user's own store coupons, passing the app's minimum version, and stores the repository
 * result as returned. Failures leave the live data unchanged and are reported only when asked.
 */
package melrevio

import app.errorhandling.ErrorHandler
import app.settings.AppConfig

suspend fun MelreVioListViewModel.loadMyStoreCoupons(withErrorHandling: Boolean) {
    couponListLiveData.let { couponListLiveData ->
        runCatching {
            couponListLiveData.value = repo.getMyMelreVioList(AppConfig.getMinAppVersion())
        }.onFailure {
            if (withErrorHandling) {
                ErrorHandler.handleError(it)
            }
        }
    }
}
