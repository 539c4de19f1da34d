package com.torlanix.brivanor

import android.view.View
import android.widget.TextView
import app.api.StandInHosts
import app.api.continuation.LoginApiHolder
import app.resource.AppContextHolder
import app.resource.ViewIds
import app.resources.R
import app.route.contentRedirectRouteFull
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import start.SignedInTest

/**
 * The member zone's change-password row, listed for a phone sign-in, opens the change-password page for a member
 * signed in with phone and password; the page shows the shop's password rule, a new password breaking it is refused,
 * a good one is saved and the page closes, and the member then signs in with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class BrivaNorChangePasswordFragmentTest : SignedInTest() {

    @Test
    fun theMemberChangesThePasswordWithinTheShopsRule() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        // the demo member signed in with phone and password (the phone login keeps its login type), in the member zone
        AppHost.signInByPhone()
        val activity = AppHost.openLink<ContentFragmentHolderActivity> {
            contentRedirectRouteFull("com.torlanix.base.router.args.BrivaNorFragmentEntryV3").navigate(it, null)
        }
        val zone = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame) as BrivaNorFragmentV3

        // the zone's change-password row, listed for a phone sign-in
        val rows = zone.menuRows
        fun changePasswordRow() = rows.rows.firstOrNull {
            it.findViewById<TextView>(ViewIds.brivanor_item_title)?.text?.toString() == "Change password"
        }
        StandInHosts.idleWhile {
            rows.view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.AT_MOST))
            rows.view.layout(0, 0, 1080, rows.view.measuredHeight)
            changePasswordRow() == null
        }
        changePasswordRow()!!.performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(BrivaNorChangePasswordFragment::class.java.name, page.getStringExtra("targetName"))
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, page).setup().get()
        val form = holder.supportFragmentManager.fragments.filterIsInstance<BrivaNorChangePasswordFragment>().single()
        val lengthRule = holder.requireViewById<TextView>(ViewIds.passwd_length_rule)
        StandInHosts.idleWhile { lengthRule.visibility != View.VISIBLE }
        assertEquals("\u30fb" + app.getString(R.string.passwd_rules_length, "6", "20"), lengthRule.text.toString())
        assertEquals("\u30fb6 to 20 characters", holder.requireViewById<TextView>(ViewIds.passwd_rules_description).text.toString())

        form.mEtOriginPasswd.setText("tea-time-1001")
        form.mEtNewPasswd.setText("tea")
        ShadowToast.reset()
        holder.requireViewById<View>(R.id.id_btn_finish).performClick()
        StandInHosts.idleWhile { ShadowToast.getLatestToast() == null }
        assertEquals("the new password does not follow the shop's rule", ShadowToast.getTextOfLatestToast())
        assertEquals(false, holder.isFinishing)

        form.mEtNewPasswd.setText("green-tea-2027")
        holder.requireViewById<View>(R.id.id_btn_finish).performClick()
        StandInHosts.idleWhile { !holder.isFinishing }
        assertEquals(true, holder.isFinishing)
        val login = runBlocking {
            LoginApiHolder.loginApiService.loginTorlaNixMember(1, "886", 1, "0912345678", "green-tea-2027",
                "AndroidApp", "Mobile", "1.0.0", null, null, null, null)
        }
        assertEquals("API0001", login.body()?.ReturnCode)
    }
}
