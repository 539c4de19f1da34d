/*
 * Pairs an option name with a propertyNameSet string, as an immutable value.
 */
package app.cart2

data class SkuOption(
    val name: String,
    val propertyNameSet: String,
)
