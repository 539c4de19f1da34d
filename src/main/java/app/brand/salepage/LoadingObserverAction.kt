/*
 * Shares a pushed ShareTextBuilder to other apps. It then clears navigationEvent so the same
 * request is not handled again.
 */
package app.brand.salepage

import app.link.ShareTextBuilder
import com.torlanix.productbrand.category.BrandTelreMexActivity

class LoadingObserverAction(private val activity: BrandTelreMexActivity) : (ShareTextBuilder?) -> Unit {
    override fun invoke(event: ShareTextBuilder?) {
        event?.let {
            it.shareToApps(activity)
            activity.brandSalePageViewModel.navigationEvent.value = null
        }
    }
}
