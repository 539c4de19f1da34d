package com.torlanix.px.selectstore.pickuplist

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.resource.ViewIds
import app.resources.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.SignedInTest

/**
 * Job 57 (choose my store, PX retail): the store picker's pickup tab looks stores up by the name keyed in its search
 * field; a name no store has hides the list and shows the tab's empty view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class RetailStorePickupListFragmentTest : SignedInTest() {
    @Test
    fun aNameNoStoreHasShowsTheEmptyView() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val tab = RetailStorePickupListFragment()
        activity.supportFragmentManager.beginTransaction().add(1, tab).commitNow()
        // the tab's pickup stores have come
        StandInHosts.idleWhile { tab.viewModel.retailStores.value.isEmpty() }
        val list = activity.requireViewById<View>(ViewIds.retail_store_pickup_list_recycler_view)
        assertEquals(View.VISIBLE, list.visibility)

        val search = activity.requireViewById<EditText>(ViewIds.retail_store_pickup_list_search)
        search.setText("Kaohsiung")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val empty = activity.requireViewById<View>(ViewIds.retail_store_pickup_list_empty_view)
        StandInHosts.idleWhile { empty.visibility != View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
        assertEquals(activity.getString(R.string.retail_store_pickup_list_empty),
            activity.requireViewById<TextView>(ViewIds.retail_store_pickup_list_empty_title).text.toString())
    }
}
