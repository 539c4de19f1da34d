/*
 * Filter group keys; fromValue does an exact, case-sensitive lookup by value and returns null when
 * nothing matches.
 */
package app.search.filter

enum class SearchFilterType(val value: String) {
    ExactlySearch("ExactlySearch"),
    Payment("Payment"),
    Shipping("Shipping");

    companion object {
        fun fromValue(value: String): SearchFilterType? =
            SearchFilterType.values().find { it.value == value }
    }
}
