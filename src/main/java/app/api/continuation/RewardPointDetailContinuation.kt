/*
 * Fetches a reward point's detail by id and unwraps the response through
 * ResponseUtils.getBodyOrThrow, unlike the album call, which hands back the raw Response.
 */
package app.api.continuation

import app.api.init.ResponseUtils
import com.torlanix.data.model.reward.RewardPointDetailRoot

suspend fun getRewardPointDetail(rewardPointId: Int): RewardPointDetailRoot {
    return ResponseUtils.getBodyOrThrow(WebApiClient.webApiService.getRewardPointDetail(rewardPointId))
}
