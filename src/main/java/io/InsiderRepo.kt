/*
 * Fetches product recommendations from the Insider SDK for several page placements and turns the
 * JSON replies into ProductInfo wrappers. Each Insider-backed loader reads a numeric placement id
 * from recommendConfig, starts an Insider request whose reply goes through a callback, and hands
 * that request to requestWithTimeout. requestWithTimeout races the reply against a one-second
 * timer, so the suspended caller is resumed with either the parsed wrapper or emptyWrapper(). A
 * parsed reply goes through parseRecommendResponse, then genRecommendProductWrapper, and gets a
 * fresh UUID and a source title on its tracking info. The remaining SalePageService loaders return
 * emptyWrapper() at once.
 */
package io

import android.content.Context
import analytics.InsiderTracker
import com.google.gson.Gson
import com.torlanix.data.model.recommendprodcut.InsiderRecommendDetailOffResponse
import com.torlanix.data.model.recommendprodcut.InsiderRecommendResponse
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.useinsider.insider.Insider
import recommend.ProductInfo
import recommend.RecommendResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import recommend.thirdparty.BaseRepo
import recommend.thirdparty.SalePageService
import app.resources.StringIds
import app.settings2.LocaleCurrencySettings
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

class InsiderRepo(context: Context) : SalePageService, BaseRepo(context) {
    // Supplies the currency sent to Insider
    private val clientLazy by lazy { LocaleCurrencySettings(context) }
    /**
     * Goes through the lazy settings object on each call instead of storing the value in a field.
     */
    private fun getInsiderKey() = clientLazy.switchCurrency2

    /**
     * Recomputed from resolveLocale() on every read, so each request uses the locale current at
     * that moment.
     */
    private val appId: String
        get() = InsiderTracker.SupportedLocale.resolveLocale()

    /**
     * Returns an empty RecommendResult when "data" is missing, is not an array, or is empty, and
     * also when Gson parsing or mapping throws. Otherwise sourceId is pageId as text, and every
     * product id is mapped to "third_party" under "FallbackTypeMap". For example, ids a and b give
     * {"FallbackTypeMap": {a: "third_party", b: "third_party"}}.
     */
    private fun parseRecommendResponse(it: JSONObject, pageId: Int): RecommendResult {
        // data 沒有推薦商品
        val data = it.optJSONArray("data") ?: return RecommendResult()

        if (data.length() <= 0) {
            return RecommendResult()
        }

        // Only the first element picks the response shape. Objects mean items carrying itemId;
        // anything else means a bare list of ids.
        val isResponseDetail = data.opt(0) is JSONObject

        try {
            val data = if (isResponseDetail) {
                val recommendResponse =
                    Gson().fromJson(it.toString(), InsiderRecommendResponse::class.java)
                // first() throws on an empty strategyType map. The catch below then turns that
                // into an empty result, even when data holds items.
                val typeKey = recommendResponse.strategyType?.keys?.first()
                val title = RecommendationType.getTitle(RecommendationType.fromValue(typeKey), context)
                val sourceId = pageId.toString()
                // Items without an itemId are dropped, and a null list gives no ids.
                val productIds = recommendResponse.data?.mapNotNull { it.itemId } ?: emptyList()
                // associateWith keeps one key per id, so a repeated id appears only once in the
                // map.
                val extraData = productIds.associateWith { "third_party" }.let {
                    mutableMapOf("FallbackTypeMap" to it)
                }
                RecommendResult(
                    title = title,
                    sourceId = sourceId,
                    productIds = productIds,
                    extraData = extraData
                )
            } else {
                val recommendResponse =
                    Gson().fromJson(
                        it.toString(),
                        InsiderRecommendDetailOffResponse::class.java
                    )
                val typeKey = recommendResponse.strategyType?.keys?.first()
                val title = RecommendationType.getTitle(RecommendationType.fromValue(typeKey), context)
                val sourceId = pageId.toString()
                // Null entries are dropped from the bare id list.
                val productIds = recommendResponse.data?.mapNotNull { it } ?: emptyList()
                val extraData = productIds.associateWith { "third_party" }.let {
                    mutableMapOf("FallbackTypeMap" to it)
                }
                RecommendResult(
                    title = title,
                    sourceId = sourceId,
                    productIds = productIds,
                    extraData = extraData
                )
            }
            return data
        } catch (e: Exception) {
            return RecommendResult()
        }
    }


    /**
     * Runs [fetch] and passes its parsed result to [onSuccess],
     * or calls [onFailure] when no result arrived within one second.
     */
    private fun requestWithTimeout(
        sourceTitle: String,
        fetch: (((JSONObject, Int, String) -> Unit) -> Unit),
        onSuccess: (ProductInfo) -> Unit,
        onFailure: () -> Unit
    ) {
        // The Insider callback and the timer coroutine run on different threads; isDeferredFinish
        // is claimed atomically, so only one of them decides "result first" versus "timeout first".
        val isDeferredFinish = AtomicBoolean(false)
        // Set only by the timer after it has claimed the flag. The callback checks it too, though
        // the compareAndSet alone already rejects a late reply.
        var isTimeout = false
        // fetch is started before the timer is launched, and its reply may arrive on any thread
        // and at any time.
        fetch { jsonObject, pageId, viewFrom ->
            if (isTimeout.not() && isDeferredFinish.compareAndSet(false, true)) {
                // Parsing and wrapping run on the IO dispatcher, away from the SDK callback
                // thread. If they throw, the catch still calls onSuccess with emptyWrapper(), so
                // the waiting caller is resumed.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val recommendResult = parseRecommendResponse(jsonObject, pageId)
                        val source = context.getString(StringIds.fa_content_source_insider)
                        val product = genRecommendProductWrapper(recommendResult, viewFrom, source)
                        // Each successful wrapper gets a new random UUID, so two replies for the
                        // same placement are tracked separately.
                        product.trackingInfo.uuid = UUID.randomUUID().toString()
                        product.trackingInfo.sourceTitle = sourceTitle
                        onSuccess(product)
                    } catch (t: Throwable) {
                        onSuccess(emptyWrapper())
                    }
                }
            }
        }
        // A reply at 300 ms claims the flag first, so at 1000 ms this compareAndSet fails and
        // nothing happens. A reply at 1500 ms finds the flag already taken by the timer and is
        // ignored.
        CoroutineScope(Dispatchers.Default).launch {
            delay(1000L)
            if (isDeferredFinish.compareAndSet(false, true)) {
                isTimeout = true
                onFailure()
            }
        }
    }

    /**
     * Insider serves no recommendation for this call.
     */
    override suspend fun loadSalePageWrapper(salePageWrapper: SalePageWrapper): ProductInfo {
        return emptyWrapper()
    }


    /**
     * salePageCode is not used. The request uses the telreMex placement, the "TelreMex" view name
     * and the carousel title. No cancellation handler is registered, so the Insider request and
     * the timer keep running if the caller is cancelled.
     */
    override suspend fun loadSalePageByCode(salePageCode: String): ProductInfo =
        suspendCancellableCoroutine { cont ->
            val insider = Insider.Instance
            // Falls back to 0 when any config link is null or sourceId is not an integer. For
            // example, "42" gives 42 and "12a" gives 0.
            val pageId = recommendConfig.data?.page?.telreMex
                ?.placement?.recommendationA?.sourceInfo?.sourceId?.toIntOrNull() ?: 0
            val sourceTitle = context.getString(StringIds.fa_recommendation_product_a_carousel)

            requestWithTimeout(
                sourceTitle,
                { callback ->
                    insider.getSmartRecommendation(pageId, appId, getInsiderKey()) { json ->
                        callback(json, pageId, "TelreMex")
                    }
                },
                { cont.resume(it) },
                { cont.resume(emptyWrapper()) }
            )
        }



    /**
     * Insider serves no recommendation for this call.
     */
    override suspend fun loadSalePagesByCodes(salePageCodels: List<String>): ProductInfo {
            return emptyWrapper()
        }

    override suspend fun loadRecommendList(): ProductInfo {
        return emptyWrapper()
    }

    /**
     * salePageId is not used. The request uses the searchResultPage placement, the
     * "SearchResultPage" view name and the grid title.
     */
    override suspend fun loadSalePageById(salePageId: String): ProductInfo =
        suspendCancellableCoroutine { cont ->
            val insider = Insider.Instance
            val pageId = recommendConfig.data?.page?.searchResultPage
                ?.placement?.recommendationA?.sourceInfo?.sourceId?.toIntOrNull() ?: 0
            val sourceTitle = context.getString(StringIds.fa_recommendation_product_b_grid)

            requestWithTimeout(
                sourceTitle,
                { callback ->
                    insider.getSmartRecommendation(pageId, appId, getInsiderKey()) { json ->
                        callback(json, pageId, "SearchResultPage")
                    }
                },
                { cont.resume(it) },
                { cont.resume(emptyWrapper()) }
            )
        }

    /**
     * Same flow for the searchPage placement, with the "SearchPage" view name and the carousel
     * title.
     */
    override suspend fun loadSalePageIds(): ProductInfo =
        suspendCancellableCoroutine { cont ->
            val insider = Insider.Instance
            val pageId = recommendConfig.data?.page?.searchPage
                ?.placement?.recommendationA?.sourceInfo?.sourceId?.toIntOrNull() ?: 0
            val sourceTitle = context.getString(StringIds.fa_recommendation_product_a_carousel)

            requestWithTimeout(
                sourceTitle,
                { callback ->
                    insider.getSmartRecommendation(pageId, appId, getInsiderKey()) { json ->
                        callback(json, pageId, "SearchPage")
                    }
                },
                { cont.resume(it) },
                { cont.resume(emptyWrapper()) }
            )
        }

    /**
     * Insider serves no recommendation for this call.
     */
    override suspend fun loadSalePageSummaries(salePageId: List<String>): ProductInfo {
        return emptyWrapper()
    }

    /**
     * Builds an Insider product from the wrapper: its id, title, a single category, picture, price
     * as a Double and the currency. It then asks for recommendations tied to that product on the
     * productPage placement. Here the currency goes with the product rather than with the request.
     */
    override suspend fun saveSalePageWrapper(productWrapper: SalePageWrapper): ProductInfo =
        suspendCancellableCoroutine { cont ->
            val insider = Insider.Instance
            val product = insider.createNewProduct(
                productWrapper.salePageId.toString(),
                productWrapper.title,
                arrayOf(productWrapper.shopCategoryId.toString()),
                productWrapper.picURL,
                productWrapper.price.toDouble(),
                getInsiderKey()
            )
            val pageId = recommendConfig.data?.page?.productPage
                ?.placement?.recommendationA?.sourceInfo?.sourceId?.toIntOrNull() ?: 0
            val sourceTitle = context.getString(StringIds.fa_recommendation_product_a_carousel)

            requestWithTimeout(
                sourceTitle,
                { callback ->
                    insider.getSmartRecommendationWithProduct(product, pageId, appId) { json ->
                        callback(json, pageId, "ProductPage")
                    }
                },
                { cont.resume(it) },
                { cont.resume(emptyWrapper()) }
            )
        }
}
