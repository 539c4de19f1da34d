/*
 * Fetches product recommendations from the QG SDK for several page placements and turns them into
 * ProductInfo results. Each requesting load method reads a scenario id and a quantity from
 * recommendConfig, builds a JSON request body and hands the SDK call to requestRecommendation.
 * requestRecommendation resumes the suspended caller with the parsed result, or with an empty
 * wrapper after five seconds. Responses pass through parseResponse into a RecommendResult and then
 * through genRecommendProductWrapper. The load methods that make no SDK call return emptyWrapper()
 * directly.
 */
package recommendation

import android.content.Context
import analytics.sdk.QuantumGraphInitializer
import com.google.gson.Gson
import com.torlanix.data.model.recommendprodcut.AppierRecommendResponse
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.quantumgraph.sdk.CompletionHandler
import com.quantumgraph.sdk.QG
import app.helper.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import recommend.ProductInfo
import recommend.RecommendResult
import org.json.JSONArray
import org.json.JSONObject
import app.resource.UserPreferences
import recommend.thirdparty.BaseRepo
import recommend.thirdparty.SalePageService
import resources.R
import app.settings.AppConfig
import userid.IdType
import kotlin.coroutines.resume
import java.util.concurrent.atomic.AtomicBoolean

class AppierRecommendationRepository(context: Context) : BaseRepo(context), SalePageService {

    /**
     * Created on first use, so the SDK instance is only fetched once a member needs it.
     */
    internal val quantumGraph by lazy { QG.getInstance(context) }

    override suspend fun loadSalePageWrapper(wrapper: SalePageWrapper): ProductInfo {
        return emptyWrapper()
    }

    /**
     * Asks for the telreMex recommendationA placement, filtered to the given code as a category;
     * the caller resumes from requestRecommendation's result or timeout callback.
     */
    override suspend fun loadSalePageByCode(code: String): ProductInfo = suspendCancellableCoroutine { cont ->
        val config = recommendConfig.data?.page?.telreMex?.placement?.recommendationA
        // A missing config leaves the scenario id empty and the quantity at DEFAULT_REQUEST_SIZE
        // (40), and the request is still sent.
        val scenarioId = config?.sourceInfo?.sourceId ?: ""
        val fallbackId = config?.sourceInfo?.quantity ?: DEFAULT_REQUEST_SIZE
        // This resource string becomes the result's sourceId and is also passed to
        // genRecommendProductWrapper.
        val sourceId = context.getString(R.string.fa_recommendation_product_a_carousel)

        requestRecommendation(
            sourceId,
            request = { requestFinished ->
                quantumGraph.getRecommendationWithScenarioId(
                    scenarioId,
                    buildCategoryRequestBody(fallbackId, code),
                    CompletionHandler(requestFinished)
                )
            },
            onResult = { cont.resume(it) },
            onTimeout = { cont.resume(emptyWrapper()) }
        )
    }

    override suspend fun loadSalePagesByCodes(codes: List<String>): ProductInfo {
        return emptyWrapper()
    }

    /**
     * Same flow as loadSalePageByCode, but for telreMex recommendationB, with no category filter
     * and the grid source id.
     */
    override suspend fun loadRecommendList(): ProductInfo = suspendCancellableCoroutine { cont ->
        val config = recommendConfig.data?.page?.telreMex?.placement?.recommendationB
        val scenarioId = config?.sourceInfo?.sourceId ?: ""
        val fallbackId = config?.sourceInfo?.quantity ?: DEFAULT_REQUEST_SIZE
        val sourceId = context.getString(R.string.fa_recommendation_product_b_grid)

        requestRecommendation(
            sourceId,
            request = { requestFinished ->
                quantumGraph.getRecommendationWithScenarioId(
                    scenarioId,
                    buildSimpleRequestBody(fallbackId),
                    CompletionHandler(requestFinished)
                )
            },
            onResult = { cont.resume(it) },
            onTimeout = { cont.resume(emptyWrapper()) })
    }

    /**
     * Uses the searchResultPage recommendationA placement; the id parameter is not sent, only the
     * quantity and the optional user id.
     */
    override suspend fun loadSalePageById(id: String): ProductInfo = suspendCancellableCoroutine { cont ->
        val config = recommendConfig.data?.page?.searchResultPage?.placement?.recommendationA
        val scenarioId = config?.sourceInfo?.sourceId ?: ""
        val fallbackId = config?.sourceInfo?.quantity ?: DEFAULT_REQUEST_SIZE
        val sourceId = context.getString(R.string.fa_recommendation_product_a_grid)

        requestRecommendation(
            sourceId,
            request = { requestFinished ->
                quantumGraph.getRecommendationWithScenarioId(
                    scenarioId,
                    buildSimpleRequestBody(fallbackId),
                    CompletionHandler(requestFinished)
                )
            },
            onResult = { cont.resume(it) },
            onTimeout = { cont.resume(emptyWrapper()) })
    }

    override suspend fun loadSalePageIds(): ProductInfo {
        return emptyWrapper()
    }

    override suspend fun loadSalePageSummaries(salePageIds: List<String>): ProductInfo {
        return emptyWrapper()
    }

    /**
     * Uses the productPage recommendationA placement and passes the wrapper's salePageId as a
     * string to the SDK overload that takes it before the body.
     */
    override suspend fun saveSalePageWrapper(wrapper: SalePageWrapper): ProductInfo = suspendCancellableCoroutine { cont ->
        val config = recommendConfig.data?.page?.productPage?.placement?.recommendationA
        val scenarioId = config?.sourceInfo?.sourceId ?: ""
        val fallbackId = config?.sourceInfo?.quantity ?: DEFAULT_REQUEST_SIZE
        val sourceId = context.getString(R.string.fa_recommendation_product_a_carousel)

        requestRecommendation(
            sourceId,
            request = { requestFinished ->
                quantumGraph.getRecommendationWithScenarioId(
                    scenarioId,
                    wrapper.salePageId.toString(),
                    buildSimpleRequestBody(fallbackId),
                    CompletionHandler(requestFinished)
                )
            },
            onResult = { cont.resume(it) },
            onTimeout = { cont.resume(emptyWrapper()) })
    }

    /**
     * request receives the callback to hand to the SDK; onResult and onTimeout each resume the
     * caller's continuation, so at most one of them may run.
     */
    private fun requestRecommendation(
        sourceId: String,
        request: ((JSONObject, String, String, String) -> Unit) -> Unit,
        onResult: (ProductInfo) -> Unit,
        onTimeout: () -> Unit,
    ) {
        // Shared by the response callback and the timer: whichever flips it first wins, so a
        // response after the timeout, or a timer firing after a response, does nothing. Without it
        // the continuation could be resumed twice, which throws.
        val settled = AtomicBoolean(false)

        // Only the JSON body and the title are used; the last two strings from the SDK are
        // ignored.
        request { response, title, _, _ ->
            if (settled.compareAndSet(false, true)) {
                // The answer's products are loaded by their ids before the caller gets the list.
                CoroutineScope(Dispatchers.IO).launch {
                    onResult(
                        try {
                            genRecommendProductWrapper(parseResponse(response, title, sourceId), sourceId, context.getString(R.string.fa_content_source_appier))
                        } catch (e: Throwable) {
                            emptyWrapper()
                        }
                    )
                }
            }
        }

        // Falls back to the timeout handler when no response has arrived in time.
        CoroutineScope(Dispatchers.Default).launch {
            // Counted from when the request is started, not from any response.
            delay(5_000)
            if (settled.compareAndSet(false, true)) {
                onTimeout()
            }
        }
    }

    internal fun parseResponse(response: JSONObject, title: String, sourceId: String): RecommendResult {
        // Any parse failure, including an unexpected JSON shape, yields an empty
        // RecommendResult instead of throwing to the caller.
        return try {
            val result = Gson().fromJson(response.toString(), AppierRecommendResponse::class.java)
            // Items with a null productId are dropped, and a null items list gives no ids.
            // Example: ids "a", null, "b" give ["a","b"] and FallbackTypeMap {a=third_party,
            // b=third_party}.
            val productIds = result.items?.mapNotNull { it.productId } ?: emptyList()
            // LinkedHashMap keeps the products in response order.
            val fallbackTypeMap = LinkedHashMap<String, String>()
            for (productId in productIds) {
                fallbackTypeMap[productId] = "third_party"
            }
            val extras = LinkedHashMap<String, Any>()
            // A missing recId or modelId is stored as an empty string, so both keys are always
            // present.
            extras["recId"] = result.recId ?: ""
            extras["modelId"] = result.modelId ?: ""
            extras["FallbackTypeMap"] = fallbackTypeMap
            RecommendResult(sourceId, title, productIds, extraData = extras)
        } catch (e: Exception) {
            RecommendResult()
        }
    }

    // Adds a category filter to the base request body.
    private fun buildCategoryRequestBody(num: Int?, category: String): JSONObject {
        // For category "shoes" and num 10 the result holds num 10 plus filter
        // {"version":2,"filterRule":{"operator":"OR","ruleList":[{"operator":"AND","conditionList":[{"key":"category","value":["[shoes]"],"operator":"contains"}]}]}};
        // the category goes into one string element wrapped in brackets.
        val filter = JSONObject()
        filter.put("version", 2)
        val filterRule = JSONObject()
        filterRule.put("operator", "OR")
        val ruleList = JSONArray()
        val rule = JSONObject()
        rule.put("operator", "AND")
        val conditionList = JSONArray()
        val condition = JSONObject()
        condition.put("key", "category")
        condition.put("value", JSONArray().put("[$category]"))
        condition.put("operator", "contains")
        rule.put("conditionList", conditionList.put(condition))
        filterRule.put("ruleList", ruleList.put(rule))
        filter.put("filterRule", filterRule)
        // The filter is added on top of the base body, so user_id and num come from
        // buildSimpleRequestBody unchanged.
        val body = buildSimpleRequestBody(num)
        body.put("filter", filter)
        return body
    }

    // Builds the base request body with the user id (when enabled) and the result count.
    internal fun buildSimpleRequestBody(num: Int?): JSONObject {
        return JSONObject().apply {
            // user_id is only sent when the flag is on; otherwise the body carries just num.
            if (FeatureFlags.isEnabled()) {
                val config = QuantumGraphInitializer.getConfig()
                // The config's userId type picks the source: the member code from UserPreferences
                // or the outer member code from AppConfig.
                val userId: String = when (IdType.fromValue(config?.userId)) {
                    IdType.MemberCode -> UserPreferences().memberCode
                    IdType.OuterId -> AppConfig.getOuterMemberCode()
                }
                put("user_id", userId)
            }
            // A null num falls back to 40; the callers here already pass the configured quantity
            // or 40.
            put("num", num ?: DEFAULT_REQUEST_SIZE)
        }
    }

    private companion object {
        /**
         * Result count used when neither the config nor the caller gives one.
         */
        const val DEFAULT_REQUEST_SIZE = 40
    }
}
