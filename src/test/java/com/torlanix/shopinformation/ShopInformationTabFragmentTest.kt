package com.torlanix.shopinformation

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.customerservice.CustomerServiceViewHolder
import com.torlanix.data.model.shopintroduction.CustomServiceType
import com.torlanix.data.model.shopintroduction.CustomerService
import com.torlanix.shopinformation.customerservice.CustomerServiceFragment
import org.robolectric.Shadows.shadowOf
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.StandInTest
import app.resource.StringResources
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import app.resources.StringIds
import app.action.ContentFragmentLaunchAction
import app.resources.R
import com.torlanix.ContentFragmentHolderActivity
import start.AppHost
import org.junit.Assert.assertNull

/** The shop's information page shows its tabs, the shop's introduction from the backend and its customer-service contacts. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShopInformationTabFragmentTest : StandInTest() {
    /**
     * Assigned before every test and stopped after it, so no test sees another's backend state.
     */
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = AppHost.openApp()
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Hosts the fragment in a fresh activity and returns it with its view already created, because
     * commitNow runs the transaction synchronously.
     */
    private fun <T : Fragment> show(fragment: T): T {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The add below targets container id 1, so this FrameLayout must be the content view
        // before the transaction runs.
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        return fragment
    }

    /**
     * The page as the app opens it (ContentFragmentLaunchAction into the content holder, as the member zone's contact-us item does):
     * the shop's introduction, then the customer-service tab laid out at phone size with its LINE contact row.
     */
    @Test
    fun showsTheShopsIntroductionAndItsLineContact() {
        // With this on, starting an activity that does not resolve throws instead of being
        // silently recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val activity = AppHost.openLink<ContentFragmentHolderActivity> {
            ContentFragmentLaunchAction.forTarget(ShopInformationTabFragment::class.java).launch(it)
        }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ShopInformationTabFragment>().single()
        // mLoadingView!! throws if the fragment has no loading view, so the wait depends on the
        // page having built it.
        StandInHosts.idleWhile { fragment.mLoadingView!!.visibility == View.VISIBLE }
        // Runs work still queued on the main looper so the tabs and child fragments exist before
        // they are read.
        ShadowLooper.idleMainLooper()

        val tabs = fragment.mTabLayout!!
        // Compares the titles in order, index 0 to tabCount - 1, so a reordered or extra tab
        // fails.
        assertEquals(
            listOf(StringResources.shop_information, StringResources.shop_information_shopping, StringResources.shop_information_customer_services)
                .map { activity.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val introduction = fragment.childFragmentManager.fragments.filterIsInstance<ShopInformationWebFragment>().single()
        assertEquals("<p>生活用品與食品，線上下單、門市取貨。</p>", introduction.htmlContent)

        // Index 2 is the third title above, the customer-service tab.
        tabs.getTabAt(2)!!.select()
        ShadowLooper.idleMainLooper()
        val screen = activity.window.decorView
        // Without a measure and layout the RecyclerView has no children, so childCount below would
        // be 0.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 2400)
        val list = fragment.childFragmentManager.fragments.filterIsInstance<CustomerServiceFragment>().single().requireView() as RecyclerView
        // single throws if no row, or more than one, is named "LINE 客服".
        val line = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as CustomerServiceViewHolder }
            .single { it.nameView().text.toString() == "LINE 客服" }
        assertEquals(activity.getString(StringResources.shop_customer_line), line.typeName.value.text.toString())
        // createdFromResId tells which drawable resource the icon was built from.
        assertEquals(R.drawable.icon_line, shadowOf(line.icon.value.drawable).createdFromResId)
    }

    /** The customer-service tab (with the arguments ShopInformationTabObserver gives it) listing the service phone, and its row. */
    private fun phoneRow(): Pair<CustomerServiceFragment, CustomerServiceViewHolder> {
        val phone = CustomerService(CustomServiceType.PHONE, "0800-000-123", "9", "09:00-18:00", null)
        val fragment = show(CustomerServiceFragment().apply {
            // A one-element list, so adapter position 0 is this phone row.
            arguments = bundleOf("com.torlanix.shopintroduction.customer" to arrayListOf(phone))
        })
        val list = fragment.requireView() as RecyclerView
        // The layout binds the rows; otherwise findViewHolderForAdapterPosition(0) returns null
        // and the cast throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return fragment to list.findViewHolderForAdapterPosition(0) as CustomerServiceViewHolder
    }

    /** The customer-service tab: a phone number's tap opens the dialer with it. */
    @Test
    fun customerServicePhoneOpensTheDialer() {
        val (fragment, row) = phoneRow()
        assertEquals("0800-000-123", row.nameView().text.toString())
        // the device's dialer
        val dialer = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } }
        // Only this exact intent (ACTION_DIAL with this tel: URI) resolves to the fake dialer, so
        // the tap finds a dialer.
        shadowOf(fragment.requireActivity().packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:0800-000-123")), dialer)
        row.nameView().performClick()
        // nextStartedActivity takes the latest started intent off the recorded queue.
        val dial = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0800-000-123", dial.dataString)
    }

    /** The same tap on a device with no dialer (a tablet): the tab says the device cannot dial and opens nothing. */
    @Test
    fun customerServicePhoneWithoutADialerSaysTheDeviceCannotDial() {
        val (fragment, row) = phoneRow()
        row.nameView().performClick()

        // No ResolveInfo was added here, so nothing resolves the dial intent and no activity is
        // recorded.
        assertNull(shadowOf(fragment.requireActivity()).nextStartedActivity)
        assertEquals(fragment.getString(StringIds.no_dialing_function_message), ShadowToast.getTextOfLatestToast())
    }
}
