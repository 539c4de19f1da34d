package com.torlanix.pelsato.dotNet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.route.contentRedirectRouteFull
import app.settings.AppConfig
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import org.robolectric.RuntimeEnvironment
import start.AppHost
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.StandInTest
import app.resource.ViewIds
import backend.ShopBackend
import org.junit.After
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.text.Spanned
import android.text.style.ClickableSpan
import app.resources.StringIds
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The shop's store list (its route, as the coupon products page's store button sends it) lists the shop's
 * stores; a store row opens that store's page, which shows the store from the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class O2OStoreDetailFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend
    private lateinit var storeList: FragmentActivity

    @Before
    fun start() {
        backend = AppHost.openApp()
        // With checkActivities on, Robolectric throws if a started intent resolves to no activity,
        // so every page a tap opens must name a real one.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        storeList = AppHost.openLink<ContentFragmentHolderActivity> {
            contentRedirectRouteFull("com.torlanix.base.router.args.O2OLocationListFragment",
                O2OLocationListFragmentArgs(AppConfig.minAppVersion).toBundle()).navigate(it, null)
        }
    }

    @After
    fun stopBackend() = backend.stop()

    /** The Taichung store's row in the store list tapped (after [beforeTap]): the store page it opens. */
    private fun openStore702(beforeTap: () -> Unit = {}): FragmentActivity {
        // The fragment's root view is itself the RecyclerView; single() fails the test unless the
        // holder shows exactly one store list.
        val list = storeList.supportFragmentManager.fragments.filterIsInstance<O2OLocationListFragment>().single().requireView() as RecyclerView
        // The list is laid out 5,000 px tall so the recycler binds rows far down the list. The
        // layout is redone on each call because the rows arrive asynchronously, and idleWhile
        // keeps polling until the row appears.
        val row = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 5_000)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Taichung Store" in AppHost.texts(it) }
        }
        StandInHosts.idleWhile { row() == null }
        beforeTap()
        row()!!.performClick()
        // The tap only records an intent; building ContentFragmentHolderActivity from it is what
        // creates the store page and sends its request.
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, page).setup().get()
    }

    @Test
    fun theStorePageShowsTheStoreItWasOpenedFor() {
        val activity = openStore702()
        val title = activity.requireViewById<TextView>(ViewIds.o2o_store_detail_header_title)
        StandInHosts.idleWhile { title.text.isEmpty() }

        assertEquals("Taichung Store", title.text.toString())
        assertEquals("8 Taiwan Blvd", activity.requireViewById<TextView>(ViewIds.o2o_store_detail_addr).text.toString())
        assertEquals("04-2345-6789", activity.requireViewById<TextView>(ViewIds.o2o_store_detail_header_tel).text.toString())
        assertEquals("Weekends:  11:00-21:00",
            activity.requireViewById<TextView>(ViewIds.id_tv_o2o_shop_weekend_time).text.toString())
    }

    /** With the backend out of reach the page asks to retry: the cancel closes the page, the retry shows the store once it answers. */
    @Test
    fun anUnreachableStoreListOffersARetryOrClosesThePage() {
        val closed = openStore702 { backend.stop() }
        // The backend was stopped after the list loaded but before the tap, so the store page's
        // request fails and the retry dialog appears.
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog() == null }
        val first = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("No network connection. Please check your network settings and try again.",
            first.findViewById<TextView>(android.R.id.message)!!.text.toString())
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The negative button finishes the whole store page, not only the dialog.
        assertTrue(closed.isFinishing)

        // The backend is still down from the first half, so this page fails too. Waiting for a
        // dialog other than first makes sure this page's own dialog gets the click.
        val activity = openStore702()
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog() === first }
        // Stored in the field so stopBackend shuts down this new instance; it is started before
        // the positive button so that the retry reaches it.
        backend = StandInHosts.startBackend()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val title = activity.requireViewById<TextView>(ViewIds.o2o_store_detail_header_title)
        StandInHosts.idleWhile { title.text.isEmpty() }
        assertEquals("Taichung Store", title.text.toString())
    }

    /** A store the shop has stopped listing since the list came: its page says the store is not listed. */
    @Test
    fun aStoreTheShopNoLongerListsSaysSo() {
        val data = java.nio.file.Files.createTempDirectory("stores")
        java.nio.file.Files.list(StandInHosts.DATA).use { files -> files.forEach { java.nio.file.Files.copy(it, data.resolve(it.fileName)) } }
        val stores = com.google.gson.JsonParser.parseString(java.nio.file.Files.readString(data.resolve("stores.json"))).asJsonArray
        // single throws unless exactly one entry has id 702. The list still shows that store
        // because the backend is swapped to the edited copy only in beforeTap, after the list has
        // loaded.
        stores.remove(stores.single { it.asJsonObject.get("id").asInt == 702 })
        java.nio.file.Files.writeString(data.resolve("stores.json"), stores.toString())
        val activity = openStore702 { backend.stop(); backend = StandInHosts.startBackend(data) }

        val title = activity.requireViewById<TextView>(ViewIds.o2o_store_detail_header_title)
        StandInHosts.idleWhile { title.text.isEmpty() }
        assertEquals("This store is not listed.", title.text.toString())
    }

    /** The store's phone number tapped on a device with no dialer (a tablet): the page says the device cannot dial. */
    @Test
    fun theStorePhoneOnADeviceThatCannotDialSaysSo() {
        val activity = openStore702()
        val phone = activity.requireViewById<TextView>(ViewIds.o2o_store_detail_header_tel)
        StandInHosts.idleWhile { phone.text.isEmpty() }
        // as the text's LinkMovementMethod does on a tap
        (phone.text as Spanned).getSpans(0, phone.text.length, ClickableSpan::class.java).single().onClick(phone)

        // The span is clicked directly, as a tap through LinkMovementMethod would do. The test
        // expects that no activity starts and that a toast shows the no-dialing message instead.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(StringIds.no_dialing_function_message), ShadowToast.getTextOfLatestToast())
    }
}
