/*
 * Fetches brand identity through the fragment's repository and stores it on the fragment. If the
 * result has an outer-point URL, it fetches point data as well. It then binds both into the brand
 * dialog, shows it and hides loading. On any failure it may report the error and then falls back:
 * with stored brand data, it shows the dialog with no point data; without it, it sets
 * shouldShowBrand and calls showO2OBrand.
 */
package shopmain

import app.errorhandling.ErrorHandler
import app.settings.AppConfig

import com.torlanix.shopapp.ShopMainFragmentV2

class FetchO2OBrandCoroutine(
    private val reportErrors: Boolean,
    private val fragment: ShopMainFragmentV2
) {

    suspend operator fun invoke() {
        try {
            val shopMainRepo = fragment.shopMainRepo.value

            // call customized brand identity api
            val customizeBrandData = shopMainRepo.fetchBrandIdentity(AppConfig.minAppVersion).also {
                // Storing the data before the point call means a later failure in fetchOuterPoint
                // still leaves brand data for the fallback branch.
                fragment.customizeBrandData = it
            }

            // call outer point api
            val outerPointUrl = customizeBrandData.OuterUserPoint?.Url
                ?.also {
                    fragment.outerPointUrl = it
                }
            // With no URL, outerPointData stays null and the dialog is bound without point data.
            val outerPointData = outerPointUrl?.let {
                shopMainRepo.fetchOuterPoint(it)
            }

            // show dialog
            fragment.brandDialog?.run {
                bind(fragment.activity, customizeBrandData, outerPointData)
                show()
            }
            fragment.hideLoading()
        } catch (throwable: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(throwable)
            }

            // rollback to local data
            if (fragment.customizeBrandData != null) {
                fragment.brandDialog?.run {
                    show()
                    bind(fragment.activity, fragment.customizeBrandData, null)
                }
                fragment.hideLoading()
            } else {
                fragment.shouldShowBrand = true
                fragment.showO2OBrand()
            }
        }
    }
}
