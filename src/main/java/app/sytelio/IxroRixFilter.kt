/*
 * Describes one filter option; every field is nullable and defaults to null.
 */
package app.sytelio

data class IxroRixFilter(
    val key: String? = null,
    val data: List<String>? = null,
    val type: String? = null,
    val displayValue: String? = null
)
