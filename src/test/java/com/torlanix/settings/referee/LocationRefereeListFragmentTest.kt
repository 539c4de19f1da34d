package com.torlanix.settings.referee

import android.os.Looper
import android.provider.Settings
import android.widget.CheckedTextView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.StandInTest
import app.errorhandling.DisposableBag
import app.login.afterlogin.AfterLoginHelper
import app.login3.LoginFlowState
import app.login3.LoginResourceIds
import app.login3.StringResourceIds
import app.settings.AppConfig
import app.util.RefereeLinkHandler
import app.notify.EmailNotifyPrefs
import app.push.GcmRegister
import backend.ShopBackend
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import route.contentRedirectRoute
import com.torlanix.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import start.AppHost
import app.navitem.ExpandableItem
import app.intent.RouteFactory
import app.router.navigationPageRoute
import app.resource.R
import app.resource.ViewIds
import com.torlanix.navigationpage.NavigationPageActivity
import com.torlanix.navigationpage.NavigationPageFragment

/**
 * On the referee store list (opened as the sidebar's referee row opens it), a store picked and confirmed becomes
 * the device's referee, kept in its settings (the sidebar's referee row names the store alone, no "null" for its
 * employee); at a shop whose referrals name an employee, the store's employee picked does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class LocationRefereeListFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = StandInHosts.startBackend()
        AppHost.startApp()
        AppHost.prepareDevice()
        // the device registered with the shop (its GUID the binding names)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        runBlocking { GcmRegister(RuntimeEnvironment.getApplication()).registerFirstTime("push-token-1", "ad-1") }
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * The referee store list as the sidebar's referee row opens it for a device without a referee, at a shop whose
     * referrals name an employee ([isBindMan]) or only a store.
     */
    private fun openStoreList(isBindMan: Boolean = false): Pair<FragmentActivity, ListView> {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val activity = AppHost.openLink<ContentFragmentHolderActivity> {
            contentRedirectRoute("com.torlanix.base.router.args.LocationRefereeListFragment", LocationRefereeListFragmentArgs(isBindMan).toBundle())
                .navigate(it, null)
        }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LocationRefereeListFragment>().single()
        val list = fragment.listView
        StandInHosts.idleWhile { list.adapter == null }
        return activity to list
    }

    /** The employees of the store list's first store (Taipei Main Store), picked at a shop whose referrals name an employee. */
    private fun openEmployeeList(): Pair<FragmentActivity, ListView> {
        val (stores, list) = openStoreList(isBindMan = true)
        list.performItemClick(null, 0, 0)
        val page = shadowOf(stores).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, stores.packageManager.resolveActivity(page, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, page).setup().get()
        val employees = activity.supportFragmentManager.fragments.filterIsInstance<RefereeEmployeeListFragment>().single().requireView() as ListView
        StandInHosts.idleWhile { employees.adapter == null }
        return activity to employees
    }

    @Test
    fun aConfirmedStoreBecomesTheReferee() {
        val (activity, list) = openStoreList()

        list.performItemClick(null, 0, 0)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Make Taipei Main Store your referring store?", confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog() === confirm }

        val bound = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Taipei Main Store", bound.findViewById<TextView>(android.R.id.message)!!.text.toString())
        bound.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Taipei Main Store", EmailNotifyPrefs(activity).prefs.prefs.getString("newrefereeStore", null))
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // the sidebar's referee row (the single-list sidebar's: the app's settings' isNewSidebarEnabled false) names the
        // bound store, not opening the store list again
        val settings = AppHost.settings()
        settings.addProperty("isNewSidebarEnabled", false)
        try {
            val sidebar = AppHost.openLink<NavigationPageActivity> { RouteFactory.navigationPageRoute().navigate(it, null) }
            val page = sidebar.supportFragmentManager.findFragmentById(ViewIds.content_frame) as NavigationPageFragment
            val adapter = page.sidebarAdapter
            StandInHosts.idleWhile(20_000) { adapter.items.orEmpty().none { it is ExpandableItem } }
            val row = adapter.items.orEmpty().indexOfFirst { it is ExpandableItem }
            adapter.createViewHolder(page.getBinding().recyclerView, adapter.getItemViewType(row)).also { adapter.bindViewHolder(it, row) }.itemView.performClick()
            StandInHosts.idleWhile { ShadowDialog.getLatestDialog() === bound && shadowOf(sidebar).peekNextStartedActivity() == null }
            assertEquals(null, shadowOf(sidebar).nextStartedActivity)
            // a store alone: no employee's name after it
            assertEquals(sidebar.getString(R.string.setting_referee_msg4, "Taipei Main Store", ""),
                ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        } finally {
            settings.remove("isNewSidebarEnabled")
        }
    }

    /** A tapped store is checked; cancelling its confirmation puts the check back where it stood (no referee kept: none). */
    @Test
    fun aCancelledPickTakesTheCheckBack() {
        val (_, list) = openStoreList()
        fun checked(row: Int) = (list.adapter.getView(row, null, list) as CheckedTextView).isChecked
        list.performItemClick(null, 1, 1)
        assertTrue(checked(1))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(checked(1))
    }

    /**
     * At a shop whose referrals name an employee, a store picked on the store list shows its employees; the employee
     * picked becomes the referee with the store; the bound dialog's OK keeps both.
     */
    @Test
    fun aPickedEmployeeBecomesTheReferee() {
        val (activity, list) = openEmployeeList()

        list.performItemClick(null, 0, 0)
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog() == null }
        val bound = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Taipei Main Store Amy Lin", bound.findViewById<TextView>(android.R.id.message)!!.text.toString())
        bound.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = EmailNotifyPrefs(activity).prefs.prefs
        assertEquals("Taipei Main Store", prefs.getString("newrefereeStore", null))
        assertEquals("Amy Lin", prefs.getString("newrefereeName", null))
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /**
     * A member whose referrer stands (Amy Lin, picked on the employee list while signed in) scans another employee's
     * referral code (RefereeLinkHandler keeps it): the sign-in's after-login load has the code refused, and its dialog
     * names the referrer that stands.
     */
    @Test
    fun anotherReferralCodeIsRefusedWithTheReferrerThatStands() {
        AppHost.signInDemoMember()
        val (activity, list) = openEmployeeList()
        list.performItemClick(null, 0, 0)
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog() == null }

        RefereeLinkHandler(activity).handleLink("https://shop.example.com/ref?Action=ScanCode&LocationId=702&EmployeeId=9002")
        AfterLoginHelper(activity, AppConfig.getShopId(), DisposableBag()).startLoginFlow(null, LoginFlowState.TorlaNixLogin, "")
        StandInHosts.idleWhile(20_000) { ShadowDialog.getLatestDialog()?.findViewById<TextView>(LoginResourceIds.present_message) == null }
        assertEquals(activity.getString(StringResourceIds.login_employee_referral_code_member_already_bounded, "Taipei Main Store", "Amy Lin"),
            ShadowDialog.getLatestDialog().findViewById<TextView>(LoginResourceIds.present_message).text.toString())
    }
}
