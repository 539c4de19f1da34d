/*
 * Turns a recommendation response into a ProductInfo and hands it to one of two callbacks. A null
 * body yields BaseRepo.emptyWrapper() through onSuccess. Otherwise the body is parsed with
 * scenarioId and title, then wrapped with viewFrom and the fa_content_source_appier string before
 * tracking data is set.
 */
package recommendation

import analytics.AnalyticsTracker
import app.errorhandling.ErrorHandler
import recommend.ProductInfo
import org.json.JSONObject
import app.resources.StringIds
import recommend.thirdparty.BaseRepo
import java.util.UUID

class AppierRequestCoroutine(
    val reportErrors: Boolean,
    val requestBody: JSONObject?,
    val onSuccess: Function1<ProductInfo,Unit>,
    val repo: AppierRecommendationRepository,
    val scenarioId: String,
    val title: String,
    val viewFrom: String,
    val source: String,
    val onFailure: Function1<ProductInfo,Unit>
) {
    suspend fun run(): Unit {
        try {
            if (requestBody == null) {
                val result = BaseRepo.emptyWrapper()
                onSuccess.invoke((result))
                return
            }
            val recommendResult = repo.parseResponse(requestBody, (scenarioId), (title))
            val productInfo = repo.genRecommendProductWrapper((recommendResult), (viewFrom), repo.context.getString(StringIds.fa_content_source_appier))
            // Only reads the tracker's lazy holder; its value is not resolved here.
            AnalyticsTracker.instance
            // Each successful result gets a fresh random UUID, and the source becomes its tracking
            // title, before delivery.
            productInfo.trackingInfo.uuid = UUID.randomUUID().toString()
            productInfo.trackingInfo.sourceTitle = source
            onSuccess.invoke((productInfo))
        } catch (e: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(e)
            }
            onFailure.invoke(BaseRepo.emptyWrapper())
        }
    }
}
