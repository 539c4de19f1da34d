/*
 * Shows the popup for product 1003 in a bare FragmentActivity and waits until the popup is added
 * and its list has an adapter. It then checks the stores, their quantities and the text that a
 * zero-quantity row binds.
 */
package com.torlanix.px.selectstore.dorvirex

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import start.SignedInTest
import app.dorvirex.ui.StoreStockAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import resource.StringResources

/**
 * Store stock: the product page's nearby-stock sheet lists the stores near the member's store
 * (nearest first) with the product's stock in each; a store without stock says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class NearbyRetailStoreStocksPopupTest : SignedInTest() {
    @Test
    fun theSheetListsTheNearbyStoresWithTheirStock() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before show, so the popup's views inflate under an AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val popup = NearbyRetailStoreStocksPopup.newInstance(1003, "Cold Brew Coffee", null)
        popup.show(activity.supportFragmentManager, "NearbyRetailStoreStocksPopup")
        // Both conditions are needed because the binding is read only once the popup is added, and
        // the adapter is set later than that.
        StandInHosts.idleWhile { !popup.isAdded || popup.binding.list.adapter == null }

        val adapter = popup.binding.list.adapter as StoreStockAdapter
        assertEquals(listOf("Taipei Main Store", "Taichung Store"), adapter.items.map { it.locationName })
        assertEquals(listOf(5, 0), adapter.items.map { it.qty })
        // Position 1 is Taichung Store, whose qty is 0, so binding it to a fresh holder shows the
        // no-stock text.
        val row = adapter.createViewHolder(popup.binding.list, 0)
        adapter.bindViewHolder(row, 1)
        assertEquals(activity.getString(StringResources.nearby_retail_store_stocks_popup_no_stock),
            row.itemView.findViewById<TextView>(app.resource.ViewIds.current_store_stock_status_title).text.toString())
    }
}
