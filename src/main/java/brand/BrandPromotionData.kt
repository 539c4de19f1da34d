/*
 * One promotion's image, alt text and link, each defaulting to an empty string.
 */
package brand

data class BrandPromotionData(
    val imageUrl: String = "",
    val imageAlt: String? = "",
    val link: String? = "",
)
