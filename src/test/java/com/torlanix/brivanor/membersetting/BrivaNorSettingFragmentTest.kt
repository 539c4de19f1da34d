package com.torlanix.brivanor.membersetting

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.api.StandInHosts
import app.cookie.CookieStore
import app.navigation.ConsentChecker
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.resource.StringResources
import app.resource.ViewIds
import backend.ShopBackend
import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost

/**
 * Job 43: the member setting page shows the member card's items with the member's values from the backend; a required
 * item left empty is refused with the missing-data dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class BrivaNorSettingFragmentTest {
    companion object {
        @BeforeClass @JvmStatic fun hosts() = StandInHosts.pointAtAFreePort()
        @AfterClass @JvmStatic fun restore() = StandInHosts.restore()
    }

    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        backend = StandInHosts.startBackend()
        AppContextHolder.context = app
        AppHost.startFirebase(app)
        container.AppContainer.get().appEnvironment = AppEnvironmentImpl()
        CookieStore.getInstance(app).mCookiePreferences.edit().putString("com.torlanix.cookie.auth", "member-1001").commit()
        app.getSharedPreferences("com.torlanix.shared.preference", 0).edit().putLong("com.login.member.member.cardid", 501).commit()
        ConsentChecker.refreshSession(app)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theFormShowsTheMembersItems() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        activity.supportFragmentManager.beginTransaction().add(1, BrivaNorSettingFragment()).commitNow()
        val form = activity.requireViewById<MemberSettingFieldView>(ViewIds.brivanor_scrollview)
        fun fields() = allViews(form).filterIsInstance<EditText>()
        StandInHosts.idleWhile { fields().isEmpty() }
        val labels = allViews(form).filter { it is TextView && it !is EditText }.map { (it as TextView).text.toString() }
        val values = fields().map { it.text.toString() }
        assertEquals("Lin Mei", values[labels.indexOf("FullName") - labels.indexOf("FirstName")])
        assertEquals(View.GONE, activity.requireViewById<View>(ViewIds.opencard_framelayout).visibility)
    }

    @Test
    fun anEmptiedRequiredFieldIsRefusedWithTheMissingDataMessage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        activity.supportFragmentManager.beginTransaction().add(1, BrivaNorSettingFragment()).commitNow()
        val form = activity.requireViewById<MemberSettingFieldView>(ViewIds.brivanor_scrollview)
        StandInHosts.idleWhile { allViews(form).none { it is EditText } }
        allViews(form).filterIsInstance<EditText>().first { it.text.toString() == "Lin Mei" }.setText("")

        activity.requireViewById<View>(ViewIds.settingcard_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("com.torlanix.dialog.errorDialog") as DialogFragment).dialog!!
        assertEquals(activity.getString(StringResources.member_data_missing_error_msg),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    private fun allViews(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()
}
