package com.torlanix.px.selectstore.pickuplist

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.StandInHosts
import app.navigator.AppNavigator
import app.resource.ViewIds
import app.resources.R
import app.settings.AppConfig
import app.telmetix.TelmeTixStoreHelper
import backend.ShopBackend
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import start.AppHost
import start.SignedInTest
import java.nio.file.Files
import java.nio.file.Paths

/**
 * Choose my store, PX retail: the store picker, as the cart opens it (AppNavigator.openRetailStoreSelect),
 * lists the stores on its pickup tab; a name keyed in its search field narrows them, a store tapped opens the
 * pickup map on it and its confirm makes it the member's store, shown in the picker's header. Its by-area tab
 * lists the stores of an area tapped under a tapped city; on its delivery tab a saved address removed leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class RetailStorePickupListFragmentTest : SignedInTest() {

    /** The stand-in on a copy of its data in which the Taichung store (702) also takes pickup orders. */
    override fun open(): ShopBackend {
        val data = Files.createTempDirectory("pickup-stores")
        Files.list(Paths.get("stubs/backend/data")).use { files -> files.forEach { Files.copy(it, data.resolve(it.fileName)) } }
        val stores = JsonParser.parseString(Files.readString(data.resolve("stores.json"))).asJsonArray
        stores.single { it.asJsonObject.get("id").asInt == 702 }.asJsonObject.addProperty("isPickup", true)
        Files.writeString(data.resolve("stores.json"), stores.toString())
        return AppHost.openApp(data)
    }

    /** The picker from the cart's link (the activity check on), on its tab titled [title]: the picker and that tab. */
    private inline fun <reified T : Fragment> openTab(title: Int): Pair<SelectRetailStoreActivity, T> {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // the shopper has let the app know the device's location (the delivery tab asks for it)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val picker = AppHost.openLink<SelectRetailStoreActivity> {
            AppNavigator.openRetailStoreSelect(0, TelmeTixStoreHelper.PageAction.Back.value,
                SelectRetailStoreFragment.getDefaultSelectRetailStorePageTabTypes()).navigate(it)
        }
        val tabs = tabRows(picker.window.decorView).single()
        val index = (0 until tabs.tabCount).single { tabs.getTabAt(it)!!.text == picker.getString(title) }
        tabs.getTabAt(index)!!.select()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val page = picker.supportFragmentManager.fragments.filterIsInstance<SelectRetailStoreFragment>().single()
        return picker to page.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** The picker on its pickup tab once its stores have come. */
    private fun openPickupTab(): Pair<SelectRetailStoreActivity, RetailStorePickupListFragment> {
        val (picker, tab) = openTab<RetailStorePickupListFragment>(R.string.select_retail_store_tab_pickup)
        StandInHosts.idleWhile { tab.viewModel.retailStores.value.isEmpty() }
        return picker to tab
    }

    /** The store rows' texts, the list laid out tall enough for all. */
    private fun rows(tab: RetailStorePickupListFragment): List<View> =
        rows(tab.requireView().findViewById(ViewIds.retail_store_pickup_list_recycler_view))

    /** A list's rows that show text, the list laid out tall enough for all. */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5_000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { AppHost.texts(it).isNotEmpty() }
    }

    private fun search(tab: RetailStorePickupListFragment, name: String) {
        val search = tab.requireView().findViewById<EditText>(ViewIds.retail_store_pickup_list_search)
        search.setText(name)
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun aStoreFoundByNameAndConfirmedBecomesTheMembersStore() {
        val (picker, tab) = openPickupTab()
        StandInHosts.idleWhile { rows(tab).size < 2 }
        assertEquals(listOf("Taipei Main Store", "Taichung Store"), rows(tab).map { AppHost.texts(it).first() })

        search(tab, "Taichung")
        StandInHosts.idleWhile { rows(tab).size != 1 }
        rows(tab).single().performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val confirm = picker.findViewById<TextView>(ViewIds.retail_store_map_confirm_btn_view)
        assertEquals("Taichung Store", picker.findViewById<TextView>(ViewIds.retail_store_map_store_name).text.toString())
        confirm.performClick()

        StandInHosts.idleWhile { picker.findViewById<View>(ViewIds.retail_store_map_confirm_btn_view) != null }
        // the header, under the toolbar
        val header = (picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as TextView
        assertTrue(header.text.toString(), header.text.startsWith("Taichung Store"))
        val call = Request.Builder().url("https://${backend.hostAndPort()}/webapi/shops/${AppConfig.shopId}/member-selected-retail-store").build()
        val answer = StandInHosts.memberRetrofit(backend).callFactory().newCall(call).execute().body!!.string()
        assertEquals(702, JsonParser.parseString(answer).asJsonObject.getAsJsonObject("Data").get("LocationId").asInt)
    }

    /** A name no store has hides the list and shows the tab's empty view. */
    @Test
    fun aNameNoStoreHasShowsTheEmptyView() {
        val (picker, tab) = openPickupTab()
        val list = tab.requireView().findViewById<View>(ViewIds.retail_store_pickup_list_recycler_view)
        assertEquals(View.VISIBLE, list.visibility)

        search(tab, "Kaohsiung")
        val empty = tab.requireView().findViewById<View>(ViewIds.retail_store_pickup_list_empty_view)
        StandInHosts.idleWhile { empty.visibility != View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
        assertEquals(picker.getString(R.string.retail_store_pickup_list_empty),
            tab.requireView().findViewById<TextView>(ViewIds.retail_store_pickup_list_empty_title).text.toString())
    }

    /** On the by-area tab, a city tapped and then one of its areas lists that area's stores. */
    @Test
    fun anAreaTappedListsItsStores() {
        val (_, tab) = openTab<SelectAreaFragment>(R.string.select_retail_store_tab_area)
        val areas = tab.requireView().findViewById<RecyclerView>(ViewIds.retail_store_select_area_recycler_view)
        StandInHosts.idleWhile { rows(areas).size < 2 }
        rows(areas).single { AppHost.texts(it) == listOf("Taichung") }.performClick()
        StandInHosts.idleWhile { rows(areas).map { AppHost.texts(it) } != listOf(listOf("Central")) }
        rows(areas).single().performClick()

        val stores = tab.requireView().findViewById<RecyclerView>(ViewIds.retail_store_select_area_retail_store_list_recycler_view)
        StandInHosts.idleWhile { rows(stores).isEmpty() }
        assertEquals(listOf(listOf("Taichung/Taichung Store", "8 Taiwan Blvd")), rows(stores).map { AppHost.texts(it) })
    }

    /**
     * A shop with saved delivery addresses (the app's settings' isEcFormativeMerchant): on the delivery tab, a saved
     * address long-pressed and removed in its popup is gone from the list.
     */
    @Test
    fun aSavedAddressRemovedIsGoneFromTheDeliveryTab() {
        val settings = AppHost.settings()
        settings.addProperty("isEcFormativeMerchant", true)
        try {
            val (_, tab) = openTab<RetailStoreAddressSelectFragment>(R.string.select_retail_store_tab_delivery)
            val tags = { rows(tab.addressBooksRecyclerView).map { AppHost.texts(it).first() } }
            StandInHosts.idleWhile { tags() != listOf("Home", "Office") }
            rows(tab.addressBooksRecyclerView).first().performLongClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            StandInHosts.idleWhile { tags() != listOf("Office") }
            assertEquals(listOf("Office"), tags())
        } finally {
            settings.remove("isEcFormativeMerchant")
        }
    }

    private fun tabRows(view: View): List<TabLayout> = when (view) {
        is TabLayout -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { tabRows(view.getChildAt(it)) }
        else -> emptyList()
    }
}
