package app.virtualproduct

import android.content.Context

/**
 * How a virtual product page is tagged (a main product's VirtualProductDisplayTypeDef). The tree
 * names none of its wire values and no query carries the field, so no kind is known and [from]
 * finds none.
 */
enum class VirtualProductDisplayType {
    ;

    companion object {
        @JvmStatic
        fun from(value: String?): VirtualProductDisplayType? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}

/** The product tag text of the display type; null when it has none. */
fun VirtualProductDisplayType.resolve(context: Context): String? = null
