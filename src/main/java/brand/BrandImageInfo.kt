package brand

/**
 * Plain holder of display values for one brand.
 */
data class BrandImageInfo(
    val brandId: String,
    val brandDisplayName: String,
    val imageUrl: String,
    val logoUrl: String,
)
