/*
 * Follows a push through three screens, each opened as a new ContentFragmentHolderActivity. With
 * checkActivities on, Robolectric fails a start of an activity the manifest lacks. The helper next
 * builds each screen from the intent the previous one started, and each step waits on that
 * screen's data before acting. Lists are measured and laid out tall enough that the wanted rows
 * get views, because a RecyclerView creates views only for rows inside its bounds.
 */
package com.torlanix.reward

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.StandInHosts
import app.resource.ViewIds
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.reward.giftdetail.RewardActivityDetailFragment
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment
import com.torlanix.reward.mypoint.RewardMyPointFragment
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
import start.AppHost
import start.SignedInTest

/**
 * The reward-points page opened by its push (the points tabs' route): a circle with gifts opens that tier's gift
 * list, its gifts by name and points; a gift opens its page with the activity it belongs to, which opens the activity's
 * detail: its description, period, stores and note.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class RewardPointTabFragmentTest : SignedInTest() {

    /** The holder activity that [from] started, built. */
    private fun next(from: Activity): FragmentActivity =
        Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

    @Test
    fun aGiftCircleOpensItsGiftsAndAGiftItsActivity() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // NyRouter resolves this push to a route; the !! fails the test if it resolves none.
        val push = NotifyMessage().apply { TargetType = "LocationRewardPoint" }
        val tabs = AppHost.openLink<ContentFragmentHolderActivity> { NyRouter.resolveRouteByObject(push)!!.navigate(it, null) }
        // The tab fragment attaches after the link opens, so the test waits until the fragment
        // manager holds it.
        StandInHosts.idleWhile { tabs.supportFragmentManager.fragments.none { it is RewardPointTabFragment } }
        val fragment = tabs.supportFragmentManager.fragments.filterIsInstance<RewardPointTabFragment>().single()
        val page = fragment.childFragmentManager.fragments.filterIsInstance<RewardMyPointFragment>().single()
        // The item count stays 0 until the points arrive from the backend.
        StandInHosts.idleWhile { page.adapter.itemCount == 0 }
        val list = page.requireView() as RecyclerView
        // At 20000 px tall, all 52 rows get views; findViewHolderForAdapterPosition returns null
        // for a row that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // the top row, 50 circles, the points row
        assertEquals(52, page.adapter.itemCount)
        // With the top row at 0, position 30 is the 30th of the 50 circles, and the gift list it
        // opens is titled for 30 points.
        list.findViewHolderForAdapterPosition(30)!!.itemView.findViewById<TextView>(ViewIds.rewardpoint_number).performClick()

        val gifts = next(tabs)
        // The gift list is the holder's only fragment; laid out 2400 px tall, all its rows get
        // text.
        val giftRows = gifts.supportFragmentManager.fragments.single().requireView()
        giftRows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        giftRows.layout(0, 0, 1080, 2400)
        assertEquals(listOf("Gifts for 30 points", "1200 points", "Mug 30 points", "Umbrella 30 points"), AppHost.texts(giftRows))
        // allTexts searches the whole view tree for the TextView showing the gift row, and
        // clicking it starts the gift's page.
        allTexts(giftRows).first { it.text == "Mug 30 points" }.performClick()

        val gift = next(gifts)
        val giftPage = gift.supportFragmentManager.fragments.filterIsInstance<RewardGiftDetailFragment>().single()
        // activityView turns visible only once the gift's activity has loaded.
        StandInHosts.idleWhile { giftPage.activityView.visibility != View.VISIBLE }
        assertEquals(listOf("Mug", "30 points"), AppHost.texts(giftPage.requireView()).take(2))
        // The first line of activityView's text is the activity's name.
        assertEquals("Winter points x2", giftPage.activityView.text.lines().first())
        giftPage.activityView.performClick()

        val activity = next(gift)
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<RewardActivityDetailFragment>().single()
        val texts = AppHost.texts(detail.requireView())
        assertEquals(listOf("Winter points x2", "Every NT$100 spent in our stores earns 2 points."), texts.take(2))
        // containsAll is used because the stores and the note sit among other texts whose order
        // the test does not fix.
        assertTrue(texts.toString(), texts.containsAll(listOf("Taichung Store", "Gifts while stocks last.")))
    }

    /**
     * Depth-first: a TextView yields itself, a ViewGroup yields its children's TextViews in child
     * order, and any other view yields nothing.
     */
    private fun allTexts(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { allTexts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
