/*
 * Loads a shop's multi-language summary and emits it through one of two emitters. On success, the
 * primary emitter gets the shop information with the downloaded summary on the main dispatcher,
 * then completes. If anything throws, the fallback emitter gets the fallback information with an
 * empty summary and completes, and the error is reported first when reportErrors is true.
 */
package app.shopinfo

import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.data.model.shopintroduction.ShopInformation
import app.errorhandling.ErrorHandler
import io.reactivex.FlowableEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MultiLangShopInfoLoader(
    private val reportErrors: Boolean,
    private val shopInformation: ShopInformation,
    private val emitter: FlowableEmitter<MultiLangShopInfo>,
    private val fallbackEmitter: FlowableEmitter<MultiLangShopInfo>,
    private val fallbackInformation: ShopInformation
) {

    suspend fun invokeSuspend() {
        try {
            val url: String? = shopInformation.data?.shopIntroduceData?.shopSummaryMulHtmlUrl

            // A missing or empty URL, or a null download result, yields an empty summary rather
            // than the fallback.
            val summary = if (url.isNullOrEmpty()) {
                ""
            } else {
                AwsS3ApiClient.requestMultiLangShopSummary(url) ?: ""
            }

            withContext(kotlinx.coroutines.Dispatchers.Main) {
                emitter.onNext(MultiLangShopInfo(shopInformation, summary))
                emitter.onComplete()
            }
        } catch (e: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(e)
            }
            fallbackEmitter.onNext(MultiLangShopInfo(fallbackInformation, ""))
            fallbackEmitter.onComplete()

        }
    }
}
