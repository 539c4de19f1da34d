/*
 * Builds a short dynamic link to the current sale page and passes it to the activity's
 * share-intent starter with the ACTION_EDIT action. The page key depends on the activity's sale
 * page kind, and run returns early when no key applies. Any throwable is swallowed and reported
 * only when logErrors is set. The activity's loading dialog is dismissed on every exit, including
 * the early return, so callers show it before calling run.
 */
package com.torlanix.product

import android.content.Intent
import app.dynamiclink.DynamicLinkCreator
import app.dynamiclink.DynamicLinkParameters
import app.dynamiclink.SocialMetaTag
import app.errorhandling.ErrorHandler
import app.link.LinkBuilder
import app.link.PageType
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import kotlinx.coroutines.CoroutineScope

class CreateOnSaleCalendarEventCoroutine(
        private val scope: CoroutineScope,
        private val logErrors: Boolean,
        private val activity: ProductPageActivity,
        private val salePageWrapper: SalePageWrapper?,
        private val sourceTag: String,
) {
    suspend fun run() {
        try {
            // Hidden pages share by code, normal pages by numeric id; any other kind yields null.
            val salePageCode = when (activity.salePageKind) {
                SalePageKindDef.Hidden -> activity.salePageCode
                SalePageKindDef.Normal -> activity.salePageId.toString()
                else -> null
            }


            // Other kinds have no shareable key, so nothing is shared, and the finally block still
            // dismisses the dialog.
            if (salePageCode == null) return

            val dynamicLink = DynamicLinkCreator.createShortLink(
                    DynamicLinkParameters(LinkBuilder().buildUrl(PageType.SalePage, salePageCode, "", 0),
                            null,
                            SocialMetaTag(null, activity.shareUrl, activity.salePageWrapper?.title)))
            activity.startShareIntent(Intent.ACTION_EDIT,
                    salePageWrapper,
                    sourceTag,
                    dynamicLink)

        } catch (t: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(t)
            }
        } finally {
            activity.loadingDialog.dismiss()
        }
    }
}
