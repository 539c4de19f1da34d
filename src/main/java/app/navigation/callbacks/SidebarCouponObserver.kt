package app.navigation.callbacks

import app.link.ShareItem
import app.link.ShareTextBuilder
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/**
 * Shares the app once the view model has made its short link (title, set by CreateShortLinkCoroutine after the
 * "share app" row): the app's share text (ShareItem.HomeShareItem) with the link, through the apps ShareTextBuilder
 * offers, as the older sidebar's ShareLinkLambda does. An empty link shares nothing.
 */
class SidebarCouponObserver(
    private val fragment: MultiLayerNavigationFragment
) : (String?) -> Unit {
    override fun invoke(link: String?) {
        val context = fragment.context ?: return
        if (link.isNullOrEmpty()) return
        val builder = ShareTextBuilder()
        builder.title = ShareItem.HomeShareItem(context).createDescription()
        builder.url = link
        builder.shareToApps(context)
    }
}
