package com.torlanix.px.selectstore

import androidx.fragment.app.Fragment

/**
 * The retail store picker's tabbed page (delivery address, pickup store, store by area, history);
 * the store select route (AppNavigator.openRetailStoreSelect) carries which tabs it shows as
 * [TabType] codes. Only what its callers use is here.
 */
class SelectRetailStoreFragment : Fragment() {

    /**
     * The tabs this picker shows, in order, as [TabType] codes: the route's selectRetailStoreTypes
     * argument, else every tab.
     */
    val tabTypes: ArrayList<String> by lazy {
        arguments?.getStringArrayList(ARG_SELECT_RETAIL_STORE_TYPES) ?: getDefaultSelectRetailStorePageTabTypes()
    }

    /** The position of the tab last selected in the picker's tab row (TabSelectedListener); 0 at first. */
    var selectedTabPosition: Int = 0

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
        /** The route argument holding the tab codes (AppNavigator.openRetailStoreSelect). */
        const val ARG_SELECT_RETAIL_STORE_TYPES =
            "com.torlanix.base.utils.navigator.argument.provider.SelectRetailStoreArgumentProvider.selectRetailStoreTypes"

        /** Every tab, in the picker's order, as the codes openRetailStoreSelect takes. */
        @JvmStatic
        fun getDefaultSelectRetailStorePageTabTypes(): ArrayList<String> =
            TabType.values().mapTo(ArrayList()) { it.name }
    }
}
