/*
 * Pairs a brand id with the name shown for it.
 */
package brand.info

data class RelatedBrandInfo(
    val brandId: String,
    val displayName: String
)
