package app.brand.salepage

import app.dynamiclink.DynamicLinkParameters
import app.errorhandling.ErrorHandler
import app.link.BrandSalePageShareItem
import app.link.ShareTextBuilder

internal class BrandShareClickCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: BrandTelreMexViewModel
) {
    suspend operator fun invoke() {
        try {
            val brandId = viewModel.brandId
            // orderType may be null when no sale-page order is selected; it is passed on as null.
            val orderType = viewModel.salePageOrder.value?.orderType
            val orderBy = viewModel.orderByData.value.orderBy
            val sortOption = viewModel.sortOption.value

            val shareItem = BrandSalePageShareItem().also {
                it.brandId = brandId
                it.orderType = orderType
                it.orderBy = orderBy
                it.sortOption = sortOption
            }
            val url = shareItem.createLink()
            val dynamicLinkParameters =
                DynamicLinkParameters(
                    targetUrl = url
                )
            // Any failure here or in createLink is caught below, and shareText is then left
            // unchanged.
            val link = app.dynamiclink.DynamicLinkCreator.createShortLink(dynamicLinkParameters)
            val shareTextBuilder = ShareTextBuilder()
            // The share title is the orderBy value, not the brand name.
            shareTextBuilder.title = shareItem.orderBy
            shareTextBuilder.url = link
            viewModel.shareText.value = shareTextBuilder

        } catch (e: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(e)
            }
        }

    }
}
