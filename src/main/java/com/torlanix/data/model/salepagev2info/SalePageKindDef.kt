package com.torlanix.data.model.salepagev2info

/** A sale page's kind: a normal page, or a hidden one that is reached by its code only. */
enum class SalePageKindDef {
    Normal,
    Hidden;

    companion object {
        /** The kind with this name; anything else is a normal page. */
        @JvmStatic
        fun from(value: String?): SalePageKindDef = entries.firstOrNull { it.name == value } ?: Normal
    }
}
