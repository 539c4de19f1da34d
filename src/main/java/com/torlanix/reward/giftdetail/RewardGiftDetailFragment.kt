package com.torlanix.reward.giftdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.continuation.getRewardPointDetail
import app.errorhandling.ErrorHandler
import app.resources.StringIds
import com.torlanix.data.model.gson.TorlanixDate
import date.DateFormatter
import kotlinx.coroutines.launch
import reward.giftdetail.RewardActivityDetailOpener

/**
 * A gift of a reward-point activity, opened from the gift list (RewardPointGiftListFragment): the gift's name
 * and point cost ("reward.gift.name", "reward.gift.point") and, once the activity ("reward.point.activity.id",
 * getRewardPointDetail) has loaded, the activity's name, period and exchange period; that row opens the activity's
 * detail page (RewardActivityDetailOpener).
 */
class RewardGiftDetailFragment : Fragment() {

    /** The activity's period and the period its gifts can be exchanged in, as the page shows them. */
    class DateRange(val activityDate: String, val exchangeDate: String)

    lateinit var activityView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val args = requireArguments()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(TextView(context).apply { text = args.getString("reward.gift.name") })
        root.addView(TextView(context).apply { text = "${args.getInt("reward.gift.point")} ${context.getString(StringIds.points)}" })
        activityView = TextView(context).apply { visibility = View.GONE }
        root.addView(activityView)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            val data = try {
                getRewardPointDetail(requireArguments().getInt("reward.point.activity.id")).datum
            } catch (e: Throwable) {
                ErrorHandler.handleError(e)
                null
            } ?: return@launch
            val date = DateRange(
                getString(StringIds.reward_my_point_activity_time, date(data.StartTime), date(data.EndTime)),
                getString(StringIds.reward_my_point_exchange_time, date(data.ExchangeStartTime), date(data.ExchangeEndTime)),
            )
            activityView.text = listOfNotNull(data.name, date.activityDate, date.exchangeDate).joinToString("\n")
            activityView.visibility = View.VISIBLE
            activityView.setOnClickListener { RewardActivityDetailOpener(this@RewardGiftDetailFragment, data, date).run() }
        }
    }

    private fun date(webDate: String?): String =
        if (webDate == null) "" else DateFormatter(TorlanixDate.parse(webDate)).toString()
}
