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
import app.action.ContentFragmentLaunchAction
import app.resources.StringIds
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment
import com.torlanix.data.model.reward.RewardPointGiftList

/**
 * The gifts of one point tier of a reward-point activity, opened by
 * AppNavigator.openRewardPointGiftList from the "my points" page (app.reward.RewardPointGiftRunnable).
 * It loads nothing: it shows what its arguments carry: the title ("reward.point.gift.list.title"),
 * the member's points ("reward.point.gift.list.mypoint") and the gifts
 * ("reward.point.gift.list.data", already filtered to the tier) through [RewardPointGiftAdapter]; a
 * tapped gift opens its detail page ([RewardGiftDetailFragment]) with the activity ("reward.point.activity.id").
 */
class RewardPointGiftListFragment : Fragment(), RewardPointGiftAdapter.OnItemClickListener {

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
        list.adapter = RewardPointGiftAdapter(gifts, this)
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onGiftListClick(gift: RewardPointGiftList) {
        ContentFragmentLaunchAction.forTarget(RewardGiftDetailFragment::class.java).apply {
            arguments = Bundle().apply {
                putInt("reward.point.activity.id", requireArguments().getInt("reward.point.activity.id"))
                putString("reward.gift.name", gift.name)
                putInt("reward.gift.point", gift.point)
            }
        }.launch(activity)
    }
}
