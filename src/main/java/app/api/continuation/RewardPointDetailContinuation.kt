package app.api.continuation

import app.api.init.ResponseUtils

/**
 * Unwraps the response body, throwing instead of returning null when the call fails.
 */
suspend fun getRewardPointDetail(rewardPointId: Int): RewardPointDetail {
    return ResponseUtils.getBodyOrThrow(webApiService.getRewardPointDetail(rewardPointId))
}
