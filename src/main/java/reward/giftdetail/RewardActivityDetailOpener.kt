/*
 * Runnable that logs a reward-point analytics event and then opens the activity detail fragment.
 * The fragment's arguments are built from the reward datum and the date range given at
 * construction. The string keys written into the Bundle form the contract with whatever reads
 * those arguments.
 */
package reward.giftdetail

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.action.ContentFragmentLaunchAction
import app.resources.StringIds
import analytics.AnalyticsTracker
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.reward.giftdetail.RewardActivityDetailFragment
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment

class RewardActivityDetailOpener(
    private val fragment: RewardGiftDetailFragment,
    private val data: RewardPointDetailDatum,
    private val date: RewardGiftDetailFragment.DateRange
) : Runnable {
    override fun run() {
        AnalyticsTracker.instance.trackGaEventTriple(
            fragment.getString(StringIds.ga_category_reward_point),
            fragment.getString(StringIds.ga_action_btn_press),
            fragment.getString(StringIds.ga_label_reward_detail)
        )
        // Null when the fragment is not attached. It is still passed to launch as-is.
        val activity: FragmentActivity? = fragment.activity
        val activity_id = data.id
        val activity_name = data.name
        val activity_detail = data.description
        val activity_date = date.activityDate
        val exchange_date = date.exchangeDate
        val store_list = data.rewardPointStoreLists
        val list_note = data.note
        // The receiving side must read these exact keys, and renaming one here silently loses that
        // value.
        val bundle = Bundle()
        // Stored with putInt, so the id has to be read back as an Int.
        bundle.putInt("reward.activity.id", activity_id)
        bundle.putString("reward.activity.name", activity_name)
        bundle.putString("reward.activity.detail", activity_detail)
        bundle.putString("reward.activity.date", activity_date)
        bundle.putString("reward.exchange.date", exchange_date)
        // putParcelableArrayList requires an ArrayList of Parcelable items, which fixes the type
        // of rewardPointStoreLists.
        bundle.putParcelableArrayList("reward.store.list", store_list)
        bundle.putString("reward.activity.note", list_note)
        // apply sets the arguments on the launch action before launch runs, so the fragment
        // receives them on creation.
        ContentFragmentLaunchAction.forTarget(RewardActivityDetailFragment::class.java).apply {
            arguments = bundle
        }.launch(activity)
    }
}
