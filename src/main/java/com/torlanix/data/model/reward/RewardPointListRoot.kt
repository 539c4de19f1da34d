package com.torlanix.data.model.reward

import com.google.gson.annotations.SerializedName

/**
 * The shop's reward-point activities (getRewardPointList): ReturnCode ("API0001" on success), Message
 * and the activities in Datum.
 */
data class RewardPointListRoot(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Datum") val rewardPointListDatum: RewardPointListDatum?,
) {
    data class RewardPointListDatum(
        @SerializedName("RewardPointList") val rewardPointLists: List<RewardPointList>?,
    )
}

/** One reward-point activity: its id and name. */
data class RewardPointList(
    @SerializedName("Id") val id: Int,
    @SerializedName("Name") val name: String?,
)
