package brand

/**
 * Plain holder of display values for one brand.
 */
data class BrandImageInfo(
    val brandId: String,
    val brandDisplayName: String,
    val imageUrl: String,
    val logoUrl: String,
    /** The brand's description; the brand page's header keeps room for it only when there is one. */
    val description: String = "",
) {
    companion object {
        /**
         * The header info in the names the brand page's loaders give it: [brandName] the display
         * name, [images] the banner image, [logo] the logo, [description] the brand's description.
         */
        operator fun invoke(brandId: String, brandName: String, images: String, logo: String, description: String = ""): BrandImageInfo =
            BrandImageInfo(brandId = brandId, brandDisplayName = brandName, imageUrl = images, logoUrl = logo, description = description)
    }
}
