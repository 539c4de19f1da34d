package com.torlanix.data.model.customui.type

/**
 * How a bar icon shows its badge: hidden, as a count, or as a dot.
 */
enum class BadgeMode(val value: String) {
    Disable("Disable"),
    Count("Count"),
    Dot("Dot");

    companion object {
        @JvmStatic
        fun from(value: String?): BadgeMode = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Disable
    }
}
