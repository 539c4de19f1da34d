/*
 * Fetches promotion detail in two calls: a scope check first yields a member card id, which is
 * then passed to the detail request.
 */
package promotiondetail

import app.api.continuation.WebApiClient
import app.settings.AppConfig
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData

class PromotionDetailInfoRepo {

    suspend fun fetchDetailInfoData(dataId: Int): PromotionEngineDetailData? {
        val isMatchedUserScopes = WebApiClient.instance
            .isMatchedUserScopes(
                AppConfig.getMinAppVersion(),
                dataId
            )

        // The card id is used only when the scope check returns API0001; any other code or missing
        // data sends 0L.
        val memberCardId = if (isMatchedUserScopes.returnCode == "API0001") {
            isMatchedUserScopes.data?.memberCardId ?: 0L
        } else {
            0L
        }

        val response = WebApiClient.instance
            .getPromotionEngineDetail(
                AppConfig.getMinAppVersion(),
                dataId,
                AppConfig.MAX_PAGE_SIZE,
                "AndroidApp",
                memberCardId
            )

        return response.data
    }
}
