/*
 * Builds the "my points" grid from the member's points and the activity detail that the tab page
 * hands over. Data arrives only through onRewardPointDataLoaded, which rebuilds the adapter's row
 * list in place and refreshes it whole. The span lookup reads that same list, so the two must see
 * the rows in the same order. A full load gives one full-width period row, CIRCLES one-column
 * circles and one full-width points row.
 */
package com.torlanix.reward.mypoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringIds
import app.reward.RewardPointAdapter
import app.reward.RewardPointGiftRunnable
import app.ui.row.CounterRow
import app.ui.row.LabelRow
import app.ui.row.ToggleRow
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.reward.RewardPointTabFragment
import date.DateFormatter

/**
 * The "my points" page of the reward-points tabs: the activity's period and exchange period
 * (BaseRewardViewHolder.TopTimeViewHolder), a card of [CIRCLES] point circles (PointNumberViewHolder:
 * filled up to the member's points, a circle that has gifts opens them through
 * [RewardPointGiftRunnable]) and, beyond the card, the member's points (BottomTextViewHolder). Its
 * data comes from [RewardPointTabFragment] (androidx.room.AfterLoadRunnable kind 4 calls [onRewardPointDataLoaded]).
 */
class RewardMyPointFragment : Fragment(), RewardPointTabFragment.RewardPointDataListener {

    var memberRewardPointDatum: MemberRewardPointRoot.MemberRewardPointDatum? = null
    var rewardPointDetailDatum: RewardPointDetailDatum? = null

    val adapter = RewardPointAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        val layoutManager = GridLayoutManager(inflater.context, COLUMNS)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Circles take one of COLUMNS spans and every other row takes the whole width, so the
            // 50 circles fall into 10 lines of 5.
            override fun getSpanSize(position: Int): Int =
                if (adapter.items[position] is ToggleRow) 1 else COLUMNS
        }
        list.layoutManager = layoutManager
        list.adapter = adapter
        return list
    }

    override fun onRewardPointDataLoaded(
        memberRewardPoint: MemberRewardPointRoot.MemberRewardPointDatum?,
        rewardPointDetail: RewardPointDetailDatum?,
    ) {
        memberRewardPointDatum = memberRewardPoint
        rewardPointDetailDatum = rewardPointDetail
        // Rows are rebuilt from scratch on every call. When either input is null the page is left
        // empty, and the null values are still stored in the fields above.
        adapter.items.clear()
        if (memberRewardPoint == null || rewardPointDetail == null) {
            adapter.notifyDataSetChanged()
            return
        }
        val top = LabelRow()
        // getString needs the fragment attached to a context, so data must not arrive after it is
        // detached.
        top.title = getString(StringIds.reward_my_point_activity_time, date(rewardPointDetail.StartTime), date(rewardPointDetail.EndTime))
        top.subtitle = getString(StringIds.reward_my_point_exchange_time, date(rewardPointDetail.ExchangeStartTime), date(rewardPointDetail.ExchangeEndTime))
        adapter.items.add(top)
        // A set of the gifts' point costs, so several gifts at one cost still give one circle.
        // Costs outside 1..CIRCLES never get a circle.
        val giftPoints = rewardPointDetail.rewardPointGiftLists.orEmpty().map { it.point }.toSet()
        for (point in 1..CIRCLES) {
            val circle = ToggleRow(point)
            circle.value = point
            circle.checked = point in giftPoints
            circle.pending = memberRewardPoint.memberRewardPoint >= point
            // Only marked circles get a tap action. Example: with 7 member points and gifts at 5
            // and 10, circles 1 to 7 are filled, 5 and 10 are marked, and only 5 and 10 open
            // gifts.
            if (circle.checked) circle.onToggle = RewardPointGiftRunnable(this, point)
            adapter.items.add(circle)
        }
        val bottom = CounterRow()
        // Shows the full point count, which may be larger than CIRCLES.
        bottom.count = memberRewardPoint.memberRewardPoint
        adapter.items.add(bottom)
        adapter.notifyDataSetChanged()
    }

    /**
     * A missing web date becomes an empty string, so the period strings still format.
     */
    private fun date(webDate: String?): String =
        if (webDate == null) "" else DateFormatter(TorlanixDate.parse(webDate)).toString()

    companion object {
        /** The circles of the point card (the bottom row shows the points beyond them). */
        const val CIRCLES = 50
        const val COLUMNS = 5
    }
}
