package com.torlanix.px.selectstore.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.cookie.RetailStorePrefs
import deliveryaddress.AddressAdapter

/**
 * The retail store picker's history tab: the delivery addresses the shopper used before, newest
 * as RetailStorePrefs keeps them (the picker's only history the tree stores), one row each
 * (deliveryaddress.AddressAdapter). The tree names no action for a tapped row, so none is set.
 */
class HistoryRetailStore : Fragment() {

    companion object {
        /** The tab's title in the picker (pribebex SelectStoreHandler). */
        @JvmField
        val HISTORY_TAB_TITLE = R.string.select_retail_store_tab_history
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = AddressAdapter().apply {
                listData = RetailStorePrefs.getInstance(inflater.context).getDeliveryHistoryAddresses()
            }
        }
}
