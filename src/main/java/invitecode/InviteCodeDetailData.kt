package invitecode

import com.google.gson.annotations.SerializedName

/**
 * The member's invite code and its campaign (getInvitePromoCode's data), as the invite-code page
 * binds it: the code, whether the campaign is running, its title, the inviter's mission and reward
 * (amounts) with their rules, the share text and link, and the campaign's promotion id (its detail
 * page's key).
 */
data class InviteCodeDetailData(
    @SerializedName("Code") val code: String = "",
    @SerializedName("IsActivated") val isActivated: Boolean = false,
    @SerializedName("Title") val title: String = "",
    @SerializedName("InviteMission") val inviteMission: String = "",
    @SerializedName("InviteMissionRule") val inviteMissionRule: List<String> = emptyList(),
    @SerializedName("InviteReward") val inviteReward: String = "",
    @SerializedName("InviteRewardRule") val inviteRewardRule: List<String> = emptyList(),
    @SerializedName("ShareTitle") val shareTitle: String = "",
    @SerializedName("ShareUrl") val shareUrl: String = "",
    @SerializedName("PromotionEngineId") val promotionEngineId: Long = 0,
)
