package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringIds
import com.torlanix.data.model.reward.RewardPointGiftList

/**
 * The gifts of one point tier of a reward-point activity (job 47), opened by
 * AppNavigator.openRewardPointGiftList from the "my points" page (app.reward.RewardPointGiftRunnable).
 * It loads nothing: it shows what its arguments carry: the title ("reward.point.gift.list.title"),
 * the member's points ("reward.point.gift.list.mypoint") and the gifts
 * ("reward.point.gift.list.data", already filtered to the tier) through [RewardPointGiftAdapter].
 * "reward.point.activity.id" is not read: the gift detail page it would open is absent.
 */
class RewardPointGiftListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val args = requireArguments()
        val gifts = BundleCompat.getParcelableArrayList(
            args, "reward.point.gift.list.data", RewardPointGiftList::class.java
        ) ?: arrayListOf()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val title = TextView(context)
        title.text = args.getString("reward.point.gift.list.title")
        root.addView(title)
        val myPoint = TextView(context)
        myPoint.text = "${args.getInt("reward.point.gift.list.mypoint")} ${context.getString(StringIds.points)}"
        root.addView(myPoint)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = RewardPointGiftAdapter(gifts)
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }
}
