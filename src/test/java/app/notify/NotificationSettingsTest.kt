package app.notify

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import start.SignedInTest
import app.cookie.CookieStore
import app.cookie.SharedPreferencesWrapper
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.resource.StringResources
import app.settings.AppConfig
import app.settings.CmsConfig
import app.toolbar.ToolbarAttacherImpl
import backend.ShopBackend
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.settings.SettingsFragment
import container.AppContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import start.AppHost
import toolbar.ToolbarDelegate

/**
 * Job 59: the settings page's notification switches: a signed-in member's email setting comes from the
 * web API, and turning the SMS promotion switch on saves it there (with no member signed in, a retry dialog).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class NotificationSettingsTest : SignedInTest() {
    override fun open(): ShopBackend {
        val app = RuntimeEnvironment.getApplication()
        AppConfig.context = app
        // as NyApp's start does
        AppContextHolder.context = app
        AppContainer.get().appEnvironment = AppEnvironmentImpl()
        ToolbarAttacherImpl.getInstance().delegate = ToolbarDelegate()
        CmsConfig.getInstance().preferences = app.getSharedPreferences("com.torlanix.cms.preference", 0)
        CmsConfig.getInstance().defaultHasCms = false
        return StandInHosts.startBackend()
    }

    @Test
    fun theSmsSwitchIsSavedForTheMember() {
        val page = openSettings()
        assertFalse(smsRow(page).isChecked)
        smsRow(page).performClick()

        StandInHosts.idleWhile { !savedSms() }
        assertTrue(savedSms())
        assertTrue(smsRow(page).isChecked)
    }

    /** The session ended while the page was open: the switch is not saved and a dialog offers a retry, which saves it once signed in. */
    @Test
    fun aSwitchTappedWithNoMemberOffersARetry() {
        val app = RuntimeEnvironment.getApplication()
        val page = openSettings()
        CookieStore.getInstance(app).mCookiePreferences.edit().remove("com.torlanix.cookie.auth").commit()
        smsRow(page).performClick()

        val retry = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(StringResources.retry_message), retry.findViewById<TextView>(android.R.id.message)!!.text.toString())
        AppHost.signInDemoMember()
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StandInHosts.idleWhile { !savedSms() }
        assertTrue(savedSms())
    }

    /** The settings page of the signed-in demo member, once its email setting has loaded. */
    private fun openSettings(): Fragment {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment()).commitNow()
        val page = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
        val prefs = SharedPreferencesWrapper(app).prefs
        StandInHosts.idleWhile { prefs.getString("pref_email_notify_data", null) == null }
        assertEquals("mei@example.com", prefs.getString("com.login.member.email", null))
        return page
    }

    private fun smsRow(page: Fragment): CheckBox {
        val smsTitle = RuntimeEnvironment.getApplication().getString(StringResources.setting_sms_promote_title)
        return (page.requireView() as LinearLayout).children.filterIsInstance<LinearLayout>().single()
            .children.filterIsInstance<CheckBox>().single { it.text.startsWith(smsTitle) }
    }

    private fun savedSms() = TorlaNixApiClient.getNotificationSettingApi().getEmailNotificationSetting(AppConfig.getMinAppVersion())
        .blockingFirst().data.isEnableEdmSMS
}
