/*
 * Shares the home share description and a received link to other apps, hiding the fragment's
 * progress bar first.
 */
package app.navigation2

import android.view.View
import com.torlanix.navigationpage.NavigationPageFragment
import app.link.ShareItem
import app.link.ShareTextBuilder

class ShareLinkLambda(
    val fragment: NavigationPageFragment,
) : (String?) -> Unit {
    override fun invoke(shareLinkEvent: String?) {
        val context = fragment.context

        val progressBar = fragment.progressBar
        val shareItem = ShareItem.HomeShareItem(context)

        try {
            progressBar.value.visibility = View.GONE

            val shareText = shareItem.createDescription()
            // A null link throws here and, like any other exception, ends in the catch, which only
            // hides the progress bar.
            val shareLink = shareLinkEvent!!
            val shareTextBuilder = ShareTextBuilder()
            shareTextBuilder.title = shareText
            shareTextBuilder.url = shareLink
            shareTextBuilder.shareToApps(fragment.context)
        } catch (e: Exception) {
            progressBar.value.visibility = View.GONE
        }
    }
}
