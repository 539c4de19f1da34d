/*
 * Drives the sidebar's invite row through to the invite page, its detail and its records in
 * Robolectric, signed in through SignedInTest. open() is overridden so the shop data carries a
 * reward of 250. The campaign flag is set in shared prefs before the sidebar opens, and started
 * intents must resolve to a declared activity. Each page is built by hand through opened() from
 * the intent its parent started. Loads arrive asynchronously, so the test polls with
 * StandInHosts.idleWhile until a view is filled before it asserts.
 */
package com.torlanix.invitecode

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.api.StandInHosts
import app.intent.RouteFactory
import app.router.navigationPageRoute
import start.SignedInTest
import app.resource.StringResources
import app.resource.ViewIds
import backend.ShopBackend
import com.garravio.sdk.wallet.standInDataWith
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.invitecode.detail.InviteCodeDetailFragment
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import com.torlanix.navigationpage.NavigationPageActivity
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import invitecode.InviteCodeSharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper
import start.AppHost
import java.time.Duration

/**
 * The sidebar's invite row (the shop's invite campaign on) opens the invite page, which shows the signed-in
 * member's code and the running campaign with the shop's invite reward, its buttons on; its detail link opens the
 * campaign's detail and its records link the member's invite records: the friend who signed up with the member's code,
 * in progress.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class InviteCodeFragmentTest : SignedInTest() {
    // the shop's invite reward raised to 250
    override fun open(): ShopBackend = AppHost.openApp(standInDataWith("shop.json", "\"reward\": \"100\"", "\"reward\": \"250\""))

    /** The page the started activity [from] opened shows, once built. */
    private fun opened(from: android.app.Activity): ContentFragmentHolderActivity {
        // The intent is looked for on the starting activity first and then on the application,
        // since a start through the application context is recorded on the application's shadow.
        val page = shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The intent is resolved as a device would resolve it, so an intent aimed at an undeclared
        // or different activity fails here.
        assertEquals(ContentFragmentHolderActivity::class.java.name, from.packageManager.resolveActivity(page, 0)?.activityInfo?.name)
        // setup() runs create, start and resume; idling the main looper then runs posted work such
        // as fragment transactions before views are looked up.
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, page).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theSidebarsInviteRowOpensTheInvitePageItsDetailAndRecords() {
        val application = RuntimeEnvironment.getApplication()
        AppHost.prepareDevice()
        // With activity checking on, a startActivity whose intent resolves to no declared activity
        // throws instead of being recorded silently.
        shadowOf(application).checkActivities(true)
        // the shop's invite campaign switch, as the welcome load keeps it
        InviteCodeSharedPrefs(application).isMGOEnabled = true
        val sidebar = AppHost.openLink<NavigationPageActivity> { RouteFactory.navigationPageRoute().navigate(it, null) }
        AppHost.settle(Duration.ofSeconds(3))
        val shown = sidebar.supportFragmentManager.findFragmentById(ViewIds.content_frame) as MultiLayerNavigationFragment
        val nodes = { AppHost.sidebarNodes(shown) }
        fun tap(text: String) = AppHost.tapSidebar(shown, text)
        val invite = sidebar.getString(StringResources.invite_code_sidebar_entrance_item_title)
        // Each round advances the main looper by 50 ms and then checks whether any sidebar node's
        // Text semantics holds the invite title; the loop ends once the row is drawn or the 20_000
        // limit passes.
        StandInHosts.idleWhile(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            nodes().none { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == invite } }
        }
        // the first layer's invite row, then its entry in the content pane
        tap(invite)
        tap(invite)

        // The invite page was started from the sidebar activity, so its intent is read from that
        // activity.
        val activity = opened(sidebar)
        val code = activity.requireViewById<TextView>(ViewIds.invite_code_block_code_text)
        // The code text is filled after the member's code loads, so the test waits for it before
        // asserting on the layout.
        StandInHosts.idleWhile { code.text.isEmpty() }
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, activity.requireViewById<View>(ViewIds.invite_code_layout).visibility)
        assertEquals("MEI1001", code.text.toString())
        assertEquals("Invite a friend", activity.requireViewById<TextView>(ViewIds.invite_code_title).text.toString())
        // The reward string formatted with "NT$250" shows that the 250 from open() reached the
        // page; the unmodified data would give a different amount.
        assertEquals(activity.getString(app.R.string.invite_code_invite_reward, "NT$250"), activity.requireViewById<TextView>(ViewIds.invite_code_reward_title).text.toString())
        assertTrue(activity.requireViewById<TextView>(ViewIds.invite_code_invite_button).isEnabled)

        activity.requireViewById<View>(ViewIds.invite_code_go_to_detail_button).performClick()
        // The detail is started by the invite page, so opened() is given the invite page rather
        // than the sidebar.
        val detail = opened(activity)
        assertTrue(detail.supportFragmentManager.fragments.any { it is InviteCodeDetailFragment })
        val detailTitle = detail.requireViewById<TextView>(ViewIds.invite_code_detail_title)
        StandInHosts.idleWhile { detailTitle.text.isEmpty() }
        assertEquals("Invite a friend", detailTitle.text.toString())

        // The invite page is still alive after the detail was built, so its records link can be
        // clicked next.
        activity.requireViewById<View>(ViewIds.invite_code_go_to_history).performClick()
        val records = opened(activity)
        assertTrue(records.supportFragmentManager.fragments.any { it is InviteCodeRecordFragment })
        val inProgress = records.requireViewById<TextView>(ViewIds.invite_code_record_summary_processing_number)
        // The records summary fills asynchronously; the wait ends when the in-progress count reads
        // "1".
        StandInHosts.idleWhile { inProgress.text.toString() != "1" }
        assertEquals("1", inProgress.text.toString())
        assertEquals("0", records.requireViewById<TextView>(ViewIds.invite_code_record_summary_complete_number).text.toString())
        val root = records.window.decorView
        // The window is measured and laid out at a fixed 1080x1920 so the record rows exist as
        // views before their texts are collected.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()
        // On failure the message shows every text that was found.
        assertTrue(AppHost.texts(root).toString(), AppHost.texts(root).containsAll(listOf("Chen Wei", "2026/12/05")))
    }
}
