/*
 * Pairs an image URL with a propertyNameSet string, as an immutable value.
 */
package app.cart2

data class SkuImage(
    val url: String,
    val propertyNameSet: String,
)
