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
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.resource.StringResources
import app.settings.CmsConfig
import backend.ShopBackend
import container.AppContainer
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
import org.junit.Assert.assertNull

/** Job 58: the shop's information page shows its tabs and the shop's introduction from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShopInformationTabFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        backend = StandInHosts.startBackend()
        // as NyApp's start does
        AppContextHolder.context = app
        AppContainer.get().appEnvironment = AppEnvironmentImpl()
        CmsConfig.getInstance().preferences = app.getSharedPreferences("com.torlanix.cms.preference", 0)
        CmsConfig.getInstance().defaultHasCms = false
    }

    @After
    fun stopBackend() = backend.stop()

    private fun <T : Fragment> show(fragment: T): T {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        return fragment
    }

    @Test
    fun showsTheShopsIntroduction() {
        val fragment = show(ShopInformationTabFragment())
        val activity = fragment.requireActivity()
        StandInHosts.idleWhile { fragment.mLoadingView!!.visibility == View.VISIBLE }
        ShadowLooper.idleMainLooper()

        val tabs = fragment.mTabLayout!!
        assertEquals(
            listOf(activity.getString(StringResources.shop_information), activity.getString(StringResources.shop_information_shopping)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val introduction = fragment.childFragmentManager.fragments.filterIsInstance<ShopInformationWebFragment>().single()
        assertEquals("<p>生活用品與食品，線上下單、門市取貨。</p>", introduction.htmlContent)
    }

    /** The customer-service tab (with the arguments ShopInformationTabObserver gives it) listing the service phone, and its row. */
    private fun phoneRow(): Pair<CustomerServiceFragment, CustomerServiceViewHolder> {
        val phone = CustomerService(CustomServiceType.PHONE, "0800-000-123", "9", "09:00-18:00", null)
        val fragment = show(CustomerServiceFragment().apply {
            arguments = bundleOf("com.torlanix.shopintroduction.customer" to arrayListOf(phone))
        })
        val list = fragment.requireView() as RecyclerView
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
        shadowOf(fragment.requireActivity().packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:0800-000-123")), dialer)
        row.nameView().performClick()
        val dial = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0800-000-123", dial.dataString)
    }

    /** The same tap on a device with no dialer (a tablet): the tab says the device cannot dial and opens nothing. */
    @Test
    fun customerServicePhoneWithoutADialerSaysTheDeviceCannotDial() {
        val (fragment, row) = phoneRow()
        row.nameView().performClick()

        assertNull(shadowOf(fragment.requireActivity()).nextStartedActivity)
        assertEquals(fragment.getString(StringIds.no_dialing_function_message), ShadowToast.getTextOfLatestToast())
    }
}
