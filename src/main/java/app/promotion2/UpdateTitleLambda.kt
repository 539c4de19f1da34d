/*
 * Callback that sets the action bar title from the cart state: RewardPoint gets the reward-points
 * title, and every other state gets the promotion title.
 */
package app.promotion2

import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import promotionengine.PromoteCartState
import promotion.PromotionStrings

class UpdateTitleLambda(private val fragment: PromoteDetailFragment) : (PromoteCartState) -> Unit {

    override fun invoke(type: PromoteCartState) {
        if (type == PromoteCartState.RewardPoint) {
            fragment.setActionBarTitle(PromotionStrings.strings_promote_reward_points_activity_title)
            return
        }

        fragment.setActionBarTitle(PromotionStrings.strings_promote_promote_activity_title)
    }
}
