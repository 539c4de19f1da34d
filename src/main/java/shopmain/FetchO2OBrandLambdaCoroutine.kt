/*
 * Reloads outer-point data for a given URL and rebinds the fragment's existing brand dialog with
 * it and the cached brand data. When the fragment has no dialog, it returns at once. On failure it
 * may report the error and, if brand data is cached, shows the dialog bound with no point data.
 */
package shopmain

import app.errorhandling.ErrorHandler

import com.torlanix.shopapp.ShopMainFragmentV2

/**
 * call outer point api
 */
class FetchO2OBrandLambdaCoroutine(
    private val reportErrors: Boolean,
    private val fragment: ShopMainFragmentV2,
    private val url: String,
) {
    suspend operator fun invoke() {
        try {
            val dialog = fragment.brandDialog ?: return
            val activity = fragment.activity
            val customizeBrandData = fragment.customizeBrandData
            val outerPointData = fragment.shopMainRepo.value.fetchOuterPoint(url)
            // The success path only binds and does not call show; the failure path below does
            // both.
            dialog.bind(activity, customizeBrandData, outerPointData)
        } catch (throwable: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(throwable)
            }
            fragment.customizeBrandData?.let {
                fragment.brandDialog?.apply {
                    show()
                    bind(fragment.activity, it, null)
                }
            }
        }
    }
}
