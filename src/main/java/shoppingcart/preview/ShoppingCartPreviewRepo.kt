/*
 * Fetches preview groups for the configured shop and maps each one to a wrapper. A missing
 * response, body or data yields an empty list. A missing type becomes UnKnown, and missing
 * products become an empty list. Exceptions from the call reach the caller.
 */
package shoppingcart.preview

import app.settings.AppConfig
import app.api.continuation.WebApiClient

class ShoppingCartPreviewRepo() {

    suspend fun fetchShoppingCartPreviewData(): List<ShoppingCartPreviewWrapper> {
        val response = WebApiClient.webApiService.getShoppingCartPreviewTypeMapping(
            AppConfig.shopId
        )
        response?.body()?.data?.let { previewList ->
            return previewList.map { item ->
                ShoppingCartPreviewWrapper(
                    previewType = item.previewType ?: PreviewType.UnKnown.value,
                    productList = item.telreMex?.map { product ->
                        PreviewProduct(picUrl = product.picUrl ?: "")
                    } ?: emptyList()
                )
            }
        } ?: return emptyList()
    }
}
