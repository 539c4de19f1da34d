/*
 * Opens the gift list for one reward point value when run. After logging an analytics button
 * event, it keeps only the gifts whose point equals the chosen point. It then hands them to the
 * navigator with the member's points, a title built from the point and the detail record's id.
 */
package app.reward

import analytics.AnalyticsTracker
import app.navigation.AppNavigator
import app.resource.StringResources
import app.resources.StringIds
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.reward.mypoint.RewardMyPointFragment

class RewardPointGiftRunnable
(fragment: RewardMyPointFragment, point: Int) : Runnable {
    val fragment: RewardMyPointFragment
    val point: Int

    init {
        this.fragment = fragment
        this.point = point
    }

    override fun run() {
        // If either fragment field is still null, run returns without logging or navigating.
        if (fragment.memberRewardPointDatum != null && fragment.rewardPointDetailDatum != null) {

            AnalyticsTracker.instance.trackGaEventTriple(
                fragment.getString(StringResources.ga_category_reward_point),
                fragment.getString(StringResources.ga_action_btn_press),
                fragment.getString(StringResources.ga_label_click_has_free_gift_circle)
            )

            // 只保留點數與所選點數相同的贈品
            val list: MutableList<RewardPointGiftList> = ArrayList()
            val detailDatum = fragment.rewardPointDetailDatum
            val giftList = detailDatum?.rewardPointGiftLists
            if (detailDatum != null && giftList != null) {
                for (item in giftList) {
                    // Example: with point 500 and gifts costing 300, 500 and 500, the two 500
                    // gifts are kept; a null gift list leaves the list empty.
                    if (item.point == this.point) {
                        list.add(item)
                    }
                }
            }

            AppNavigator.openRewardPointGiftList(
                fragment.activity,
                fragment.memberRewardPointDatum!!.memberRewardPoint,
                ArrayList(list),
                String.format(
                    fragment.getString(StringIds.reward_choose_gift_title_text),
                    this.point
                ),
                fragment.rewardPointDetailDatum!!.id
            )
        }
    }
}
