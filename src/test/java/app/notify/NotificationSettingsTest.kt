package app.notify

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.api.StandInHosts
import start.SignedInTest
import app.cookie.CookieStore
import app.cookie.SharedPreferencesWrapper
import app.resource.StringResources
import app.settings.AppConfig
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.settings.openSettingsPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import start.AppHost

/**
 * The settings page's notification switches, for a signed-in member: the push switches come from the device's
 * push profiles and turning the activities switch off saves the profiles there; the email setting comes from the web
 * API and turning the SMS promotion switch on saves it there (with no member signed in, a retry dialog).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class NotificationSettingsTest : SignedInTest() {

    @Test
    fun theActivitiesAndSmsSwitchesAreSavedForTheMember() {
        val page = openSettings()
        assertTrue(row(page, StringResources.setting_promotion_title).isChecked)
        row(page, StringResources.setting_promotion_title).performClick()
        StandInHosts.idleWhile { pushSwitch("Activity") }
        assertFalse(pushSwitch("Activity"))
        assertTrue(pushSwitch("CustomerService"))

        assertFalse(row(page, StringResources.setting_sms_promote_title).isChecked)
        row(page, StringResources.setting_sms_promote_title).performClick()
        StandInHosts.idleWhile { !savedSms() }
        assertTrue(savedSms())
        assertTrue(row(page, StringResources.setting_sms_promote_title).isChecked)
    }

    /** The session ended while the page was open: the switch is not saved and a dialog offers a retry, which saves it once signed in. */
    @Test
    fun aSwitchTappedWithNoMemberOffersARetry() {
        val app = RuntimeEnvironment.getApplication()
        val page = openSettings()
        CookieStore.getInstance(app).mCookiePreferences.edit().remove("com.torlanix.cookie.auth").commit()
        row(page, StringResources.setting_sms_promote_title).performClick()

        val retry = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(StringResources.retry_message), retry.findViewById<TextView>(android.R.id.message)!!.text.toString())
        AppHost.signInDemoMember()
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StandInHosts.idleWhile { !savedSms() }
        assertTrue(savedSms())
    }

    /** The settings page of the signed-in demo member, once its push profiles and email setting have loaded. */
    private fun openSettings(): Fragment {
        val prefs = SharedPreferencesWrapper(RuntimeEnvironment.getApplication()).prefs
        val page = openSettingsPage()
        StandInHosts.idleWhile { prefs.getString("pref_email_notify_data", null) == null || !prefs.contains("pref_promotion") }
        assertEquals("mei@example.com", prefs.getString("com.login.member.email", null))
        return page
    }

    /** The switch row titled [title] among the presenter's rows. */
    private fun row(page: Fragment, title: Int): CheckBox {
        val text = RuntimeEnvironment.getApplication().getString(title)
        return (page.requireView() as LinearLayout).children.filterIsInstance<LinearLayout>().single()
            .children.filterIsInstance<CheckBox>().single { it.text.startsWith(text) }
    }

    private fun pushSwitch(type: String) = TorlaNixApiClient.getNotificationSettingApi().getNotifyProfile(AppConfig.getMinAppVersion()).blockingFirst()
        .Data.APPPushProfileList.single { it.type == type }.switchValue

    private fun savedSms() = TorlaNixApiClient.getNotificationSettingApi().getEmailNotificationSetting(AppConfig.getMinAppVersion())
        .blockingFirst().data.isEnableEdmSMS
}
