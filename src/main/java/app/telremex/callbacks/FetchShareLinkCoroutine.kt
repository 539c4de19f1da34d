package app.telremex.callbacks

import app.dynamiclink.DynamicLinkCreator
import app.dynamiclink.DynamicLinkParameters
import app.errorhandling.ErrorHandler
import app.link.ShareItem
import com.torlanix.px.telremex.PxTelreMexMainViewModel

/**
 * Creates a short link for the selected sub-category and posts it.
 */
suspend fun PxTelreMexMainViewModel.fetchShareLink(isShowError: Boolean) {
    try {
        val url = ShareItem.TelreMexShareItem(
            getSelectedSubCategory()?.categoryName,
            getSelectedSubCategory()?.categoryId ?: 0
        ).createLink()
        val parameters = DynamicLinkParameters(url)
        val shortURL = DynamicLinkCreator.createShortLink(parameters)
        toastMessage.postValue(shortURL)
    } catch (e: Throwable) {
        if (isShowError) {
            ErrorHandler.handleError(e)
        }
    }
}

/** The share item's link request ([fetchShareLink]) as PxSalePageShareDialogCallback runs it. */
class FetchShareLinkCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: PxTelreMexMainViewModel,
) {
    suspend operator fun invoke() = viewModel.fetchShareLink(reportErrors)
}
