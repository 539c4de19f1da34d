/*
 * Fetches product recommendations from the Jooii service and returns them as ProductInfo to
 * suspending SalePageService callers. Each request-making override reads its placement from
 * recommendConfig, then passes a label, a category and a typed request body to
 * launchRecommendRequest. That method runs fetchRecommendedProducts on a fresh IO coroutine and
 * resumes the caller's continuation with the mapped result or an empty wrapper. The request body's
 * subtype picks the Jooii endpoint, and toSalePageWrappers turns the returned item ids into
 * wrappers. Overrides with no Jooii counterpart return emptyWrapper() without any request.
 */
package app.recommend

import android.content.Context

import app.api.JooiiApiService
import app.resources.R
import app.settings.AppConfig

import com.torlanix.data.model.jooii.I2iRequestBody
import com.torlanix.data.model.jooii.JooiiRecommendProductResponse
import com.torlanix.data.model.jooii.JooiiRequestBody
import com.torlanix.data.model.jooii.P2iRequestBody
import com.torlanix.data.model.jooii.W2iRequestBody
import com.torlanix.data.model.salepagev2info.SalePageWrapper

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

import recommend.ProductInfo
import recommend.RecommendResult
import recommend.thirdparty.BaseRepo
import recommend.thirdparty.SalePageService

import retrofit2.Response

/**
 * Recommendation repository backed by the Jooii third-party service.
 */
internal class JooiiRecommendationRepository(context: Context) : BaseRepo(context), SalePageService {

    /**
     * The shop id is read on the calling thread, and only the network call is moved to
     * Dispatchers.IO. A null return means "no recommendations", and callers turn it into an empty
     * result.
     */
    private suspend fun fetchRecommendedProducts(
        pageSize: Int,
        sourceId: String,
        sourceType: String,
        requestBody: JooiiRequestBody,
    ): JooiiRecommendProductResponse? {
        // Only the three listed subtypes reach an endpoint. Any other JooiiRequestBody yields
        // null, which ends as an empty wrapper.
        val response: Response<JooiiRecommendProductResponse>? = when (requestBody) {
            is I2iRequestBody -> {
                val shopId = AppConfig.getShopId()
                withContext(Dispatchers.IO) {
                    JooiiApiService.getI2iRecommendProducts(shopId, pageSize, sourceId, sourceType, requestBody)
                }
            }
            is P2iRequestBody -> {
                val shopId = AppConfig.getShopId()
                withContext(Dispatchers.IO) {
                    JooiiApiService.getP2iRecommendProducts(shopId, pageSize, sourceId, sourceType, requestBody)
                }
            }
            is W2iRequestBody -> {
                val shopId = AppConfig.getShopId()
                withContext(Dispatchers.IO) {
                    JooiiApiService.getW2iRecommendProducts(shopId, pageSize, sourceId, sourceType, requestBody)
                }
            }
            else -> null
        }

        // In Retrofit, body() is null for a non-2xx response, so HTTP errors also become null
        // here.
        return response?.body()
    }

    /**
     * Requests the recommendations on the IO dispatcher and resumes [impl] once with the result.
     */
    private fun launchRecommendRequest(
        impl: CancellableContinuation<ProductInfo>,
        gaLabel: String,
        gaCategory: String,
        pageSize: Int,
        sourceId: String,
        sourceType: String,
        body: JooiiRequestBody,
    ) {
        // Resuming a CancellableContinuation twice throws, so this flag limits the try and catch
        // paths to at most one resume call between them.
        val isResumed = Ref.BooleanRef()
        // The scope is created here rather than taken from the caller, so the request is not a
        // child of the suspended caller. If the caller is cancelled, a later resume on the
        // cancelled continuation is ignored.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = fetchRecommendedProducts(pageSize, sourceId, sourceType, body)
                if (!isResumed.element) {
                    isResumed.element = true
                    impl.resume(toSalePageWrappers(response, gaLabel, gaCategory))
                }
            } catch (e: Exception) {
                if (!isResumed.element) {
                    isResumed.element = true
                    impl.resume(emptyWrapper())
                }
            }
        }
    }

    /**
     * The products Jooii recommended, loaded by their ids in Jooii's order, as the list [gaLabel]
     * shown on [gaCategory]; empty without an answer.
     */
    private suspend fun toSalePageWrappers(
        response: JooiiRecommendProductResponse?,
        gaLabel: String,
        gaCategory: String,
    ): ProductInfo {
        // A null response or null items list returns early; null item ids are dropped and the
        // order is kept. For example, ids [A, null, B] become [A, B].
        val productIds = response?.items?.mapNotNull { it.itemId } ?: return emptyWrapper()
        // Every id is tagged "third_party". For [A, B] this gives {A=third_party, B=third_party},
        // and a duplicate id keeps a single key.
        val fallbackTypeMap = productIds.associateWith { "third_party" }
        return genRecommendProductWrapper(
            RecommendResult(gaLabel, gaLabel, productIds, mapOf("FallbackTypeMap" to fallbackTypeMap)),
            gaCategory,
            context.getString(R.string.fa_content_source_jooii),
        )
    }

    /**
     * Uses the product-page placement B with an item-to-item body keyed by the sale page id. When
     * config is missing, quantity falls back to 30 and the source id to "".
     */
    override suspend fun loadSalePageWrapper(itemInfo: SalePageWrapper): ProductInfo = suspendCancellableCoroutine { impl ->
        val config = recommendConfig.data?.page?.productPage?.placement
        val rec = config?.recommendationB
        launchRecommendRequest(
            impl, context.getString(R.string.fa_recommendation_product_b_carousel),
            context.getString(R.string.ga_category_product_page), rec?.sourceInfo?.quantity ?: 30, rec?.sourceInfo?.sourceId ?: "", "SalePage", I2iRequestBody(itemInfo.salePageId.toString()),
        )
    }

    /**
     * Returns an empty result immediately, without calling Jooii.
     */
    override suspend fun loadSalePageByCode(itemCode: String): ProductInfo = emptyWrapper()

    /**
     * Uses tag-category placement A as a carousel, and sends all given codes in one W2i body.
     */
    override suspend fun loadSalePagesByCodes(codes: List<String>): ProductInfo = suspendCancellableCoroutine { impl ->
        val config = recommendConfig.data?.page?.tagCategory?.placement
        val rec = config?.recommendationA
        launchRecommendRequest(
            impl, context.getString(R.string.fa_recommendation_product_a_carousel),
            context.getString(R.string.fa_tag_category), rec?.sourceInfo?.quantity ?: 30, rec?.sourceInfo?.sourceId ?: "", "TagCategory", W2iRequestBody(codes),
        )
    }

    /**
     * Returns an empty result with no request.
     */
    override suspend fun loadRecommendList(): ProductInfo = emptyWrapper()

    /**
     * Uses search-result placement A with source type "SearchNoResult". The single keyword is
     * wrapped in a one-element list.
     */
    override suspend fun loadSalePageById(keyword: String): ProductInfo = suspendCancellableCoroutine { impl ->
        val config = recommendConfig.data?.page?.searchResultPage?.placement
        val rec = config?.recommendationA
        launchRecommendRequest(
            impl, context.getString(R.string.fa_recommendation_product_a_grid),
            context.getString(R.string.fa_search), rec?.sourceInfo?.quantity ?: 30, rec?.sourceInfo?.sourceId ?: "", "SearchNoResult", W2iRequestBody(listOf(keyword)),
        )
    }

    /**
     * Returns an empty result with no request.
     */
    override suspend fun loadSalePageIds(): ProductInfo = emptyWrapper()

    /**
     * Same request as loadSalePagesByCodes, but reads placement B and labels the result as a grid.
     */
    override suspend fun loadSalePageSummaries(codes: List<String>): ProductInfo = suspendCancellableCoroutine { impl ->
        val config = recommendConfig.data?.page?.tagCategory?.placement
        val rec = config?.recommendationB
        launchRecommendRequest(
            impl, context.getString(R.string.fa_recommendation_product_b_grid),
            context.getString(R.string.fa_tag_category), rec?.sourceInfo?.quantity ?: 30, rec?.sourceInfo?.sourceId ?: "", "TagCategory", W2iRequestBody(codes),
        )
    }

    /**
     * Same I2i request as loadSalePageWrapper, but reads placement A and uses the A-carousel
     * label.
     */
    override suspend fun saveSalePageWrapper(salePageWrapper: SalePageWrapper): ProductInfo = suspendCancellableCoroutine { impl ->
        val config = recommendConfig.data?.page?.productPage?.placement
        val rec = config?.recommendationA
        launchRecommendRequest(
            impl, context.getString(R.string.fa_recommendation_product_a_carousel),
            context.getString(R.string.ga_category_product_page), rec?.sourceInfo?.quantity ?: 30, rec?.sourceInfo?.sourceId ?: "", "SalePage", I2iRequestBody(salePageWrapper.salePageId.toString()),
        )
    }
}
