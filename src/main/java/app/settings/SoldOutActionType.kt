/*
 * Maps action strings to entries ignoring case; null or unmatched input gives NO_RESTOCK.
 */
package app.settings

import kotlin.jvm.JvmStatic

enum class SoldOutActionType(val value: String) {
    OUT_OF_STOCK("OutOfStock"),
    NO_RESTOCK("NoRestock"),
    RESTOCK("Restock"),
    BACK_IN_STOCK_ALERT("BackInStockAlert");

    companion object {
        /**
         * Delegates to fromValue, so both give the same entry.
         */
        @JvmStatic fun from(value: String?) = SoldOutActionType.fromValue(value)
        @JvmStatic fun fromValue(value: String?): SoldOutActionType = values()
            .firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NO_RESTOCK
    }
}
