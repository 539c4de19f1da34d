/*
 * Shows the board works list and its brand filter against a backend started before each test and
 * stopped after it. openList navigates the content redirect route with the fragment's name and
 * default args. It then builds the ContentFragmentHolderActivity the route started, finds the one
 * fragment, waits for items and lays the list out at a fixed size so rows become child views that
 * AppHost.texts can read. The filter tests open the brand popup, click a radio button in its
 * inflated RadioGroup and wait for either the new item count or a toast.
 */
package com.torlanix.ixrorix

import android.app.Application
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.resource.ViewIds
import app.api.StandInHosts
import app.api.StandInTest
import app.route.contentRedirectRouteFull
import backend.ShopBackend
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.args.IxroRixListFragmentArgs
import com.torlanix.ixrorix.ui.IxroRixFilterLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import app.resources.StringIds
import start.AppHost

/** The staff boards' list shows the shop's board works and their count, as the backend stand-in serves them, and its filters narrow them. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class IxroRixListFragmentTest : StandInTest() {
    /**
     * Assigned in startApp and stopped in stop; one test also stops it early, and it is then
     * stopped a second time in stop.
     */
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stop() = backend.stop()

    /** The list as the bottom navigation's board list opens it, its first page loaded and laid out. */
    private fun openList(): IxroRixListFragment {
        val app: Application = RuntimeEnvironment.getApplication()
        // Default args (null) give the unfiltered list, as the bottom navigation opens it.
        contentRedirectRouteFull("com.torlanix.base.router.args.IxroRixListFragment", IxroRixListFragmentArgs(null).toBundle())
            .navigate(app, null)
        // The route is navigated with the application context, so the started intent is read from
        // the application's shadow.
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // single() fails if the activity holds no list fragment or holds more than one.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<IxroRixListFragment>().single()
        // A missing adapter counts as 0 items, so the wait lasts until the first page has at least
        // one item.
        StandInHosts.idleWhile(20_000) { (page.recyclerView!!.adapter?.itemCount ?: 0) == 0 }
        layOut(page.recyclerView!!)
        return page
    }

    private fun layOut(list: View) {
        // The 5_000 px exact height lets every row of a short list be laid out at once, so none is
        // left out of the collected texts.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5_000)
    }

    @Test
    fun showsTheBoardWorks() {
        val list = openList().recyclerView!!

        // The header reads "2 looks", then each look gives its name, brand and height in list
        // order.
        assertEquals(listOf("2 looks", "Amy Lin", "Leaf & Co.", "165 cm", "Ben Wu", "Bean Works", "178 cm"), AppHost.texts(list))
    }

    @Test
    fun aPickedBrandListsOnlyItsLooks() {
        val page = openList()
        page.brandFilterButton.value.performClick()
        val options = (page.brandFilterLayout.content as IxroRixFilterLayout).inflatedView.findViewById<RadioGroup>(ViewIds.radio_group)
        // Labels are trimmed before comparing, so whitespace around the option text does not
        // matter; "All brands" comes first, then the brands in the order given.
        assertEquals(listOf("All brands", "Leaf & Co.", "Bean Works"), AppHost.texts(options).map { it.trim() })
        (0 until options.childCount).map { options.getChildAt(it) as RadioButton }.single { it.text.trim() == "Bean Works" }.performClick()
        // The wait ends at exactly 2 adapter items, the count the one-look result below gives.
        StandInHosts.idleWhile(20_000) { page.adapter.value.itemCount != 2 }
        // The adapter changed, so the list is laid out again before its texts are read.
        layOut(page.recyclerView!!)

        // Picking an option closes the filter popup and puts the brand's name on the button.
        assertFalse(page.brandFilterLayout.isShowing)
        assertEquals("Bean Works", page.brandFilterButton.value.text.toString())
        assertEquals(listOf("1 looks", "Ben Wu", "Bean Works", "178 cm"), AppHost.texts(page.recyclerView!!))
    }

    /** A brand picked while the network is gone: the list's load fails and the app says data error. */
    @Test
    fun aFailedLoadSaysDataError() {
        val page = openList()
        // The backend stops after the first page loads, so only the reload the pick triggers
        // fails.
        backend.stop()
        // Clears toasts shown earlier, so the wait below can only end on a toast raised after the
        // pick.
        ShadowToast.reset()
        page.brandFilterButton.value.performClick()
        val options = (page.brandFilterLayout.content as IxroRixFilterLayout).inflatedView.findViewById<RadioGroup>(ViewIds.radio_group)
        (0 until options.childCount).map { options.getChildAt(it) as RadioButton }.single { it.text.trim() == "Bean Works" }.performClick()
        StandInHosts.idleWhile(20_000) { ShadowToast.getLatestToast() == null }

        // The toast text has to equal the data_error string resource.
        assertEquals(page.getString(StringIds.data_error), ShadowToast.getTextOfLatestToast())
    }
}
