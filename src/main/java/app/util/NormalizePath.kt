package app.util

/**
 * A URL path in the form the web cart's interceptors match it against (".../shoppingcart/index..."):
 * lower case, repeated slashes collapsed into one.
 */
fun String.normalizePath(): String = replace(Regex("/{2,}"), "/").lowercase()
