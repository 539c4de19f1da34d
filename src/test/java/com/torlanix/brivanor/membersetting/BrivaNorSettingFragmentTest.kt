package com.torlanix.brivanor.membersetting

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.StandInTest
import app.api.continuation.WebApiClient
import app.config2.FeatureType
import app.intent.RouteFactory
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.R
import app.route.brivaNorSettingRouteFull
import app.settings.AppConfig
import backend.ShopBackend
import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast
import start.AppHost

/**
 * The member signed in by phone (the sign-in keeps the member's card, which the form is loaded for) opens the
 * member settings page by its route (the member zone's member data row): the form shows the member's items with their
 * values; a changed name with the opt-in ticked is saved with the shop, and the page says so and closes. A required
 * item left empty is refused with the missing-data dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class BrivaNorSettingFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = AppHost.openApp()
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        AppHost.signInByPhone()
    }

    @After
    fun stop() = backend.stop()

    /** The member settings page opened by its route, its form loaded. */
    private fun openSettings(): Pair<Activity, MemberSettingFieldView> {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RouteFactory.brivaNorSettingRouteFull().navigate(from, null)
        val page = Robolectric.buildActivity(BrivaNorSettingActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val form = page.requireViewById<MemberSettingFieldView>(ViewIds.brivanor_scrollview)
        StandInHosts.idleWhile { allViews(form).none { it is EditText } }
        return page to form
    }

    @Test
    fun aChangedNameIsSavedWithTheShop() {
        val (page, form) = openSettings()
        val labels = allViews(form).filter { it is TextView && it !is EditText && it !is CheckBox }.map { (it as TextView).text.toString() }
        val fields = allViews(form).filterIsInstance<EditText>()
        val name = fields[labels.indexOf("FullName") - labels.indexOf("FirstName")]
        assertEquals("Lin Mei", name.text.toString())

        name.setText("Lin Mei-Hua")
        // a member whose data is complete (statusTypeDef Vip) edits the form: the opt-in shows only where the form asks for it
        val optIn = allViews(form).filterIsInstance<CheckBox>().firstOrNull { it.text == page.getString(R.string.options_check_group_opt_in) }
        if (optIn?.isChecked == false) optIn.performClick()
        page.requireViewById<View>(ViewIds.settingcard_save).performClick()

        StandInHosts.idleWhile(20_000) { !page.isFinishing }
        assertTrue(page.isFinishing)
        assertEquals(page.getString(R.string.brivanor_fill_success), ShadowToast.getTextOfLatestToast())
        val saved = runBlocking {
            WebApiClient.webApiService.getVipInfo(AppConfig.minAppVersion, AppConfig.isFeatureEnabled(FeatureType.LocationMember)).body()
        }
        assertEquals("Lin Mei-Hua", saved?.datum?.vipMemberInfo?.fullName)
    }

    @Test
    fun anEmptiedRequiredFieldIsRefusedWithTheMissingDataMessage() {
        val (page, form) = openSettings()
        allViews(form).filterIsInstance<EditText>().first { it.text.toString() == "Lin Mei" }.setText("")

        page.requireViewById<View>(ViewIds.settingcard_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val manager = (page as FragmentActivity).supportFragmentManager
        val dialog = (manager.findFragmentByTag("com.torlanix.dialog.errorDialog") as DialogFragment).dialog!!
        assertEquals(page.getString(StringResources.member_data_missing_error_msg),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    private fun allViews(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()
}
