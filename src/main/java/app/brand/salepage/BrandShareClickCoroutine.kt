package app.brand.salepage

import app.dynamiclink.DynamicLinkParameters
import app.errorhandling.ErrorHandler
import app.link.ShareItem.BrandSalePageShareItem
import app.link.ShareTextBuilder

internal class BrandShareClickCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: BrandTelreMexViewModel
) {
    suspend operator fun invoke() {
        try {
            // The link keeps the page's sort and category; the share text is the brand's name.
            val shareItem = BrandSalePageShareItem().also {
                it.brandId = viewModel.brandId
                it.filter = viewModel.sortOption.value?.orderType ?: ""
                it.shareText = viewModel.headerInfo.value.brandDisplayName
                it.page = viewModel.page.value
            }
            val url = shareItem.createLink()
            val dynamicLinkParameters =
                DynamicLinkParameters(
                    targetUrl = url
                )
            // Any failure here or in createLink is caught below, and navigationEvent is then left
            // unchanged.
            val link = app.dynamiclink.DynamicLinkCreator.createShortLink(dynamicLinkParameters)
            val shareTextBuilder = ShareTextBuilder()
            shareTextBuilder.title = shareItem.shareText
            shareTextBuilder.url = link
            viewModel.navigationEvent.value = shareTextBuilder

        } catch (e: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(e)
            }
        }

    }
}
