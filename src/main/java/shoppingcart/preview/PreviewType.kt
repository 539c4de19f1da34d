/*
 * Lists the known preview types. fromValue matches ignoring case, and null or unmatched text
 * becomes UnKnown.
 */
package shoppingcart.preview

enum class PreviewType(val value: String) {
    PartialPickup("PartialPickup"),
    Normal("Normal"),
    PreOrder("PreOrder"),
    RetailStore("RetailStore"),
    UnKnown("UnKnown");

    companion object {
        fun fromValue(value: String?): PreviewType =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UnKnown
    }
}
