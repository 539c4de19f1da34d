package com.torlanix.px.selectstore

import androidx.fragment.app.Fragment

/**
 * The retail store picker's tabbed page (delivery address, pickup store, store by area, history);
 * the store select route (AppNavigator.openRetailStoreSelect) carries which tabs it shows as
 * [TabType] codes. Only what its callers use is here.
 */
class SelectRetailStoreFragment : Fragment() {

    /** One tab of the picker; the tree spells no wire codes, so a tab's code is its constant name. */
    enum class TabType {
        DELIVERY,
        PICKUP,
        AREA,
        HISTORY;

        companion object {
            /** The tab a code stands for, or null for an unknown code. */
            @JvmStatic
            fun findTabType(code: String?): TabType? = values().firstOrNull { it.name == code }
        }
    }

    companion object SelectRetailStoreCompanion {
        /** Every tab, in the picker's order, as the codes openRetailStoreSelect takes. */
        @JvmStatic
        fun getDefaultSelectRetailStorePageTabTypes(): ArrayList<String> =
            TabType.values().mapTo(ArrayList()) { it.name }
    }
}
