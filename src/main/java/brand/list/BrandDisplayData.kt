/*
 * One brand row's data: shown name, logo value and brand id.
 */
package brand.list

data class BrandDisplayData(
    val displayName: String,
    val displayLogo: String,
    val brandId: String
)
