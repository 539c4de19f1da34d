package com.torlanix.invitecode

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import start.SignedInTest
import app.resource.AppContextHolder
import app.resource.ViewIds
import backend.ShopBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper

/** Job 52: the signed-in member's invite page shows the member's code and the running campaign, its buttons on. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class InviteCodeFragmentTest : SignedInTest() {
    override fun open(): ShopBackend {
        val app = RuntimeEnvironment.getApplication()
        return StandInHosts.startBackend().also { AppContextHolder.context = app }
    }

    @Test
    fun showsTheMembersInviteCode() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        activity.supportFragmentManager.beginTransaction().add(1, InviteCodeFragment()).commitNow()
        val code = activity.requireViewById<TextView>(ViewIds.invite_code_block_code_text)
        StandInHosts.idleWhile { code.text.isEmpty() }
        ShadowLooper.idleMainLooper()

        assertEquals(View.VISIBLE, activity.requireViewById<View>(ViewIds.invite_code_layout).visibility)
        assertEquals("MEI1001", code.text.toString())
        assertEquals("Invite a friend", activity.requireViewById<TextView>(ViewIds.invite_code_title).text.toString())
        assertTrue(activity.requireViewById<TextView>(ViewIds.invite_code_invite_button).isEnabled)
    }
}
