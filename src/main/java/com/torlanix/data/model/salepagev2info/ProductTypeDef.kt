package com.torlanix.data.model.salepagev2info

/** A sale page's product type; the tree names only the virtual kind (vouchers and other goods not shipped). */
enum class ProductTypeDef {
    Virtual;

    companion object {
        @JvmStatic
        fun from(value: String?): ProductTypeDef? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
