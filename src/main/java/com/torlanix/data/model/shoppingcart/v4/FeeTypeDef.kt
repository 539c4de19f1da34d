package com.torlanix.data.model.shoppingcart.v4

/**
 * How a shipping type charges its fee, by the name the APIs send (a shipping type's FeeTypeDef):
 * free, free over an amount, or by weight.
 */
enum class FeeTypeDef(val value: String) {
    Free("Free"),
    OverPrice("OverPrice"),
    WeightBilling("WeightBilling");

    companion object {
        /** The fee type of [value]; null for a missing or unknown one. */
        @JvmStatic
        fun from(value: String?): FeeTypeDef? = entries.firstOrNull { it.value == value }
    }
}
