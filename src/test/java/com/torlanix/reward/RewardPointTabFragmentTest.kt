package com.torlanix.reward

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import start.SignedInTest
import app.resource.ViewIds
import app.settings.AppConfig
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.reward.mypoint.RewardMyPointFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 47: the reward-points page's point card; a circle with gifts opens that tier's gift list. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class RewardPointTabFragmentTest : SignedInTest() {
    @Test
    fun aGiftCircleOpensTheGiftsOfItsPoints() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val fragment = RewardPointTabFragment().apply {
            arguments = RewardPointTabFragmentArgs(AppConfig.getShopId()).toBundle()
        }
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        val page = fragment.childFragmentManager.fragments.filterIsInstance<RewardMyPointFragment>().single()
        StandInHosts.idleWhile { page.adapter.itemCount == 0 }
        val list = page.requireView() as androidx.recyclerview.widget.RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)

        // the top row, 50 circles, the points row
        assertEquals(52, page.adapter.itemCount)
        list.findViewHolderForAdapterPosition(30)!!.itemView.findViewById<TextView>(ViewIds.rewardpoint_number).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        val extras = intent.getBundleExtra("targetArguments")!!
        val gifts = BundleCompat.getParcelableArrayList(extras, "reward.point.gift.list.data", RewardPointGiftList::class.java)!!
        assertEquals(listOf(30, 30), gifts.map { it.point })
        assertEquals(1200, extras.getInt("reward.point.gift.list.mypoint"))
        assertEquals(1, extras.getInt("reward.point.activity.id"))
        assertEquals("Gifts for 30 points", extras.getString("reward.point.gift.list.title"))
    }
}
