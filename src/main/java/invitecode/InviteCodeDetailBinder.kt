/*
 * Fills the invite code detail section. It sets the title and formats the mission and reward
 * amounts into string resources with PriceFormat.toNtPrice. For each mission rule and each reward
 * rule, it inflates one rule row into the fragment's matching container.
 */
package invitecode

import android.widget.TextView
import app.R
import com.torlanix.invitecode.InviteCodeFragment
import price.PriceFormat
import android.view.LayoutInflater

class InviteCodeDetailBinder(private val titleView: TextView,
                             private val inviteMissionView: TextView,
                             private val fragment: InviteCodeFragment,
                             private val rewardView: TextView) : (InviteCodeDetailData) -> Unit {
    override fun invoke(detail: InviteCodeDetailData) {

        detail.let {

            titleView.text = it.title

            inviteMissionView.text = fragment.getString(R.string.invite_code_invite_mission,
                    PriceFormat.toNtPrice(it.inviteMission)
            )

            // Each call appends one row per mission rule to ruleListContainer, and rows from
            // earlier calls stay in place.
            it.inviteMissionRule.forEach { ruleString ->

                val inviteCodeInviteMissionListItem = LayoutInflater.from(fragment.ruleListContainer.context).inflate(R.layout.invite_code_rule_list_item, fragment.ruleListContainer, false)
                inviteCodeInviteMissionListItem.findViewById<TextView>(R.id.invite_code_rule_list_text)!!.text = PriceFormat.toNtPrice(ruleString)
                fragment.ruleListContainer.addView(inviteCodeInviteMissionListItem)
            }

            rewardView.text = fragment.getString(R.string.invite_code_invite_reward, PriceFormat.toNtPrice(it.inviteReward))

            // Reward rules follow the same pattern, going into rewardListContainer.
            it.inviteRewardRule.forEach { ruleString ->

                val inviteCodeInviteMissionListItem = LayoutInflater.from(fragment.rewardListContainer.context).inflate(R.layout.invite_code_rule_list_item, fragment.rewardListContainer, false)
                inviteCodeInviteMissionListItem.findViewById<TextView>(R.id.invite_code_rule_list_text)!!.text = PriceFormat.toNtPrice(ruleString)
                fragment.rewardListContainer.addView(inviteCodeInviteMissionListItem)
            }
        }
    }
}
