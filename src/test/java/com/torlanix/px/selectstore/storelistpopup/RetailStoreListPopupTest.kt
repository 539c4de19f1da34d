/*
 * Seeds RetailStorePrefs with a saved address and location 702 before the popup opens, so the
 * popup reads them when it loads. The test waits until the list holds one store and binds that row
 * by hand. It then taps the row, waits until the same prefs show store 701, and checks that the
 * popup has dismissed itself.
 */
package com.torlanix.px.selectstore.storelistpopup

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.StandInHosts
import start.SignedInTest
import app.cookie.RetailStorePrefs
import app.resources.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.time.Duration

/**
 * Delivery store: the retail store list popup lists the stores that deliver to the member's saved
 * address; when the member's store is not among them it says none of theirs delivers, and a tapped store becomes the
 * member's store and closes the popup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class RetailStoreListPopupTest : SignedInTest() {
    @Test
    fun aStoreThatDeliversToTheAddressIsChosenAndBecomesTheMembersStore() {
        val prefs = RetailStorePrefs.getInstance(RuntimeEnvironment.getApplication())
        prefs.setFullAddress("1 Zhongshan Rd, Zhongzheng, Taipei")
        // 702 is the member's current store. The one store listed for this address is 701, so the
        // empty group shows and the row's current-store title stays hidden.
        prefs.setLocationId(702)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val popup = RetailStoreListPopup()
        popup.show(activity.supportFragmentManager, "RetailStoreListPopup")
        // The view is null until the dialog creates it, which is why the calls are safe calls; the
        // wait ends only when exactly one store is in the adapter.
        StandInHosts.idleWhile { !popup.isAdded || popup.view?.findViewById<RecyclerView>(R.id.store_list)?.adapter?.itemCount != 1 }

        val view = popup.requireView()
        assertEquals("1 Zhongshan Rd, Zhongzheng, Taipei", view.findViewById<TextView>(R.id.delivery_address).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.empty_group).visibility)
        val list = view.findViewById<RecyclerView>(R.id.store_list)
        val adapter = list.adapter!!
        // Creating and binding a holder by hand yields the row without laying the list out.
        val row = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(row, 0)
        assertEquals("Taipei Main Store", row.itemView.findViewById<TextView>(R.id.store_name_text).text.toString())
        assertEquals(View.GONE, row.itemView.findViewById<View>(R.id.current_store_title).visibility)

        row.itemView.performClick()
        // Advances the main looper's clock 300 ms, so work the click posts with a delay up to that
        // long can run before the prefs are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        StandInHosts.idleWhile { prefs.locationId != 701 }
        assertEquals(701, prefs.locationId)
        assertEquals("Taipei Main Store", prefs.locationStoreName)
        assertEquals(false, popup.isAdded)
    }
}
