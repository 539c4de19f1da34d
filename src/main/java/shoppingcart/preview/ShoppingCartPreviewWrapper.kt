/*
 * Pairs a raw preview type string with that group's products.
 */
package shoppingcart.preview

data class ShoppingCartPreviewWrapper(
    val previewType: String,
    val productList: List<PreviewProduct>
)
