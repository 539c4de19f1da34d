/*
 * Holds one product's image path; toString labels it ProductDetail.
 */
package shoppingcart.preview

data class PreviewProduct(
    val picUrl: String
) {
    override fun toString(): String = "ProductDetail(picUrl=$picUrl)"
}
