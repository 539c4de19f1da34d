/*
 * Hosts BrivanorConsumeRecordFragment in a bare FragmentActivity and hands it rows and channels
 * through its argument bundle. The test then checks the list's item count and the footer text. It
 * clicks the store row and reads the channel list of the fragment that then fills the same frame.
 * Only the main looper is idled between steps; no backend is involved.
 */
package com.torlanix.brivanor

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import app.settings.CmsConfig
import com.torlanix.brivanor.models.MemberConsumeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.junit.After
import start.AppHost

/**
 * The member's purchase record (AppNavigator.openMemberConsumeRecord's arguments) lists the sums and the
 * footer; the store row opens the purchases per other channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BrivanorConsumeRecordFragmentTest {
    /** The windows the test opened, closed after it (as StandInTest's are). */
    @After
    fun closeWindows() = AppHost.closeWindows()

    /**
     * withChannels is passed to setPoint; the store row is the only one built with it true.
     */
    private fun row(type: String, title: String, value: String = "", withChannels: Boolean = false) =
        MemberConsumeInfo().apply { setType(type); setTitle(title); setValue(value); setPoint(withChannels) }

    @Test
    fun theRecordListsItsRowsAndTheStoreRowOpensTheChannels() {
        // as NyApp's start does: no CMS colours, so the amounts take the default money colour
        CmsConfig.instance = CmsConfig().apply {
            // The instance is replaced before the fragment is built, so the rows read this config
            // when they bind.
            preferences = RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.cms.preference", 0)
            defaultHasCms = false
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The plain FragmentActivity has no container of its own, so a FrameLayout with the
        // content_frame id gives the transaction one.
        activity.setContentView(FrameLayout(activity).apply { id = ViewIds.content_frame })
        // Only the channel name and value are set; this is the single entry the store row's click
        // should list.
        val channel = MemberConsumeInfo().apply { channelName = "Store Taipei"; channelValue = "NT$400" }
        val fragment = BrivanorConsumeRecordFragment().apply {
            arguments = Bundle().apply {
                // There are four rows in order total, online, store and footer, so they sit at
                // adapter positions 0 to 3 below; the footer has only a title.
                putParcelableArrayList("brivanor.cosumerecord.custommember.data", arrayListOf(
                    row("total", "Total ", "NT$1,000"), row("online", "Online ", "NT$600"),
                    row("store", "In store ", "NT$400", withChannels = true), row("footer", "Updated 2026/12/14"),
                ))
                // This key holds the channels that are shown after the store row is clicked.
                putParcelableArrayList("brivanor.cosumerecord.othermember.data", arrayListOf(channel))
                putString("brivanor.cosumerecord.title", "Purchases")
            }
        }
        // commitNow adds the fragment at once, so its view exists; the idle then runs the posted
        // work, such as laying out the list.
        activity.supportFragmentManager.beginTransaction().add(ViewIds.content_frame, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        val list = activity.requireViewById<RecyclerView>(ViewIds.member_custom_recyclerview)
        // Four rows go in and four items come out; the footer at position 3 shows its title in
        // update_date.
        assertEquals(4, list.adapter!!.itemCount)
        val footer = list.findViewHolderForAdapterPosition(3)!!.itemView.requireViewById<TextView>(ViewIds.update_date)
        assertEquals("Updated 2026/12/14", footer.text.toString())

        // Position 2 is the store row, and clicking its layout leaves BrivanorOtherConsumeFragment
        // in the content frame.
        list.findViewHolderForAdapterPosition(2)!!.itemView.requireViewById<android.view.View>(ViewIds.custom_concume_relativelayout).performClick()
        ShadowLooper.idleMainLooper()
        val shown = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame)
        assertTrue(shown is BrivanorOtherConsumeFragment)
        val channels = shown!!.requireView().requireViewById<RecyclerView>(ViewIds.member_custom_recyclerview)
        // One channel goes in, giving one item whose title is its channelName.
        assertEquals(1, channels.adapter!!.itemCount)
        val name = channels.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(ViewIds.member_custom_list_item_title)
        assertEquals("Store Taipei", name.text.toString())
    }
}
