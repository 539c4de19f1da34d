/*
 * Shares the current sale page to Facebook. It builds a share-specific deep link from the sale
 * page id, wraps it with sharing analytics and social preview data into a short dynamic link, and
 * opens the Facebook share dialog with that link. Failures are swallowed and reported only when
 * logErrors is set, and the loading dialog is dismissed on every exit.
 */
package com.torlanix.product

import app.dynamiclink.AnalyticsInfo
import app.dynamiclink.DynamicLinkCreator
import app.dynamiclink.DynamicLinkParameters
import app.dynamiclink.SocialMetaTag
import app.errorhandling.ErrorHandler
import app.facebook.FacebookManager
import app.link.LinkBuilder
import app.link.PageType
import resource.StringResources
import kotlinx.coroutines.CoroutineScope

class ShareSalePageFbCoroutine(
        private val logErrors: Boolean,
        private val scope: CoroutineScope?,
        private val activity: ProductPageActivity,
) : suspend (CoroutineScope) -> Unit {
    /** The launched block (its product page's share-to-buy dialog starts it in the activity's scope). */
    override suspend fun invoke(launchScope: CoroutineScope) = run()

    suspend fun run() {
        try {
            val shortUrl = LinkBuilder().buildUrl(
                    PageType.SalePageShareFb,
                    activity.salePageId.toString(),
                    "",
                    0)
            // The campaign label joins the sale page string with the id in brackets; for example,
            // id 123 gives that string followed by "[-123]".
            val analytics = AnalyticsInfo(
                    activity.getString(StringResources.fa_utm_app_sharing),
                    activity.getString(StringResources.fa_utm_fb_sharing),
                    activity.getString(StringResources.fa_sale_page) + "[-" + activity.salePageId + "]",
                    null,
                    null)
            val socialMeta = SocialMetaTag(null, activity.shareUrl, activity.salePageWrapper?.title)
            val params = DynamicLinkParameters(shortUrl, analytics, socialMeta)

            // A failure while creating the link skips the share dialog and goes to the catch
            // block.
            val dynamicLink = DynamicLinkCreator.createShortLink(params)

            FacebookManager.getInstance().showShareDialog(activity, dynamicLink)

        } catch (t: Throwable) {
            if (this.logErrors) {
                ErrorHandler.handleError(t)
            }
        } finally {
            activity.loadingDialog.dismiss()
        }
    }
}
