package com.torlanix.invitecode

import android.view.View
import android.widget.TextView
import app.action.ContentFragmentLaunchAction
import app.api.StandInHosts
import start.SignedInTest
import app.resource.ViewIds
import backend.ShopBackend
import com.garravio.sdk.wallet.standInDataWith
import com.torlanix.ContentFragmentHolderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper
import start.AppHost

/**
 * Job 52: the invite page, opened as the sidebar's invite row opens it, shows the signed-in
 * member's code and the running campaign with the shop's invite reward, its buttons on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class InviteCodeFragmentTest : SignedInTest() {
    // the shop's invite reward raised to 250
    override fun open(): ShopBackend = AppHost.openApp(standInDataWith("shop.json", "\"reward\": \"100\"", "\"reward\": \"250\""))

    @Test
    fun showsTheMembersInviteCodeAndTheReward() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val activity = AppHost.openLink<ContentFragmentHolderActivity> { ContentFragmentLaunchAction.forTarget(InviteCodeFragment::class.java).launch(it) }
        val code = activity.requireViewById<TextView>(ViewIds.invite_code_block_code_text)
        StandInHosts.idleWhile { code.text.isEmpty() }
        ShadowLooper.idleMainLooper()

        assertEquals(View.VISIBLE, activity.requireViewById<View>(ViewIds.invite_code_layout).visibility)
        assertEquals("MEI1001", code.text.toString())
        assertEquals("Invite a friend", activity.requireViewById<TextView>(ViewIds.invite_code_title).text.toString())
        assertEquals(activity.getString(app.R.string.invite_code_invite_reward, "NT$250"), activity.requireViewById<TextView>(ViewIds.invite_code_reward_title).text.toString())
        assertTrue(activity.requireViewById<TextView>(ViewIds.invite_code_invite_button).isEnabled)
    }
}
