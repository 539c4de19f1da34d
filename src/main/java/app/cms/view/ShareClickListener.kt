/*
 * Shares a custom page. It renders the page URL and shows progress, then in the fragment's
 * lifecycle scope turns the share item's link into a short dynamic link. It opens the app share
 * sheet with that link and logs an analytics event. Any failure in that block goes to
 * ErrorHandler, and loading is hidden on every path.
 */
package app.cms.view

import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import app.dynamiclink.DynamicLinkCreator
import app.dynamiclink.DynamicLinkParameters
import app.errorhandling.ErrorHandler
import app.link.ShareItem
import app.link.ShareTextBuilder
import app.render.RenderState
import app.resources.StringIds
import app.share.ShareAction
import com.torlanix.cms.CustomPageFragment
import kotlinx.coroutines.launch

internal class ShareClickListener(private val fragment: CustomPageFragment) : ShareAction {

    public override fun share() {
        // Without a URL, nothing happens and no progress is shown.
        val url = fragment.url ?: return
        fragment.binding.progressBar.visibility = View.VISIBLE
        var s = url
        try {
            // If rendering throws, s keeps the raw URL.
            s = RenderState().render(url).toString()
        } catch (e: Exception) {
            // fall back to the original url
        }
        val shareItem = ShareItem.CmsPageShareItem()
        shareItem.title = fragment.title
        shareItem.url = s

        // Launching in lifecycleScope cancels the share once the fragment's lifecycle is
        // destroyed.
        fragment.lifecycleScope.launch {
            try {
                runCatching {
                    val dynamicLink = DynamicLinkCreator.createShortLink(
                        DynamicLinkParameters(
                            targetUrl = shareItem.createLink()
                        )
                    )
                    val shareTextBuilder = ShareTextBuilder()
                    // The title set on the share text is the page title.
                    shareTextBuilder.setTitle(shareItem.title)
                    shareTextBuilder.url = dynamicLink
                    shareTextBuilder.shareToApps(fragment.activity)
                    AnalyticsTracker.getInstance().trackCustomEvent(
                        fragment.getString(StringIds.fa_share_button),
                        fragment.title,
                        fragment.pageName,
                        fragment.getString(StringIds.fa_custom_page),
                        fragment.title,
                        dynamicLink
                    )
                }.onFailure { ErrorHandler.handleError(it) }
            } finally {
                // Runs after success, failure or cancellation, so the loading state is always
                // cleared.
                fragment.hideLoading()
            }

        }

    }
}
