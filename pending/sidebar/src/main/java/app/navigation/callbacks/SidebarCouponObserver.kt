package app.navigation.callbacks

import android.content.Intent
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/**
 * Shares the app's short link once the view model has made it (title, set by CreateShortLinkCoroutine after the
 * "share app" row): the system share sheet with the link as text. An empty link shares nothing.
 */
class SidebarCouponObserver(
    private val fragment: MultiLayerNavigationFragment
) : (String?) -> Unit {
    override fun invoke(link: String?) {
        if (link.isNullOrEmpty()) return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        fragment.context?.startActivity(Intent.createChooser(send, null))
    }
}
