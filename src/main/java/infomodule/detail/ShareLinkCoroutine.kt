/*
 * Turns an article share item into a short dynamic link and opens the system share chooser with
 * its title and that link. This runs while a loading dialog is shown.
 */
package infomodule.detail

import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
import app.dynamiclink.DynamicLinkCreator
import app.dynamiclink.DynamicLinkParameters
import app.errorhandling.ErrorHandler
import app.link.ShareItem
import app.link.ShareTextBuilder

class ShareLinkCoroutine(
    private val shareInfo: ShareItem.ArticleShareItem,
    private val reportErrors: Boolean,
    private val loadingDialog: LoadingDialogFragment,
    private val fragment: InfoModuleDetailFragmentV2
) {
    suspend fun shareLink() {
        try {
            val url = shareInfo.createLink()

            val shortLink = DynamicLinkCreator.createShortLink(DynamicLinkParameters(
                url
            ))

            val shareContent = ShareTextBuilder()
            shareContent.title = shareInfo.title
            shareContent.url = shortLink
            // requireContext throws if the fragment is detached, and that error is caught below
            // like a link failure.
            shareContent.shareToApps(fragment.requireContext())
        } catch (t: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(t)
            }
        } finally {
            // Because this is in finally, the dialog closes after success, failure or coroutine
            // cancellation alike.
            loadingDialog.dismiss()
        }
    }
}
