/*
 * Loads product-card data for positions held in an EntityStore from CDN, web API and GraphQL
 * endpoints, and sends analytics events around favorite and cart actions. Most methods first read
 * the entity at a position and return an empty value, or do nothing, when the store has none
 * there. getProductInfo merges CDN sale-page info with real-time data.
 * getProductInfoWithoutSalePageGroup builds a new entity from a GraphQL query, writes it back into
 * the store and maps it to view info. The favorite methods update favoriteCache and tracking after
 * their remote calls.
 */
package app.productcard

import android.content.Context
import analytics.AnalyticsSessionId
import analytics.AnalyticsTracker
import app.api.continuation.DeleteTraceItemContinuation
import app.api.continuation.GraphQlQueryCdnContinuation
import app.api.continuation.TraceSalePageInsertItemContinuation
import app.api.continuation.WebApiClient
import app.settings.AppConfig
import app.helper.NyProgressDialog
import app.resource.StringResources
import app.resources.StringIds
import app.salepage.SalePage
import app.util.StringUtils
import com.apollographql.apollo.api.Input
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.graphql.api.telreMex.Android_getTelreMexByIdQuery
import com.torlanix.product.RestrictedProductDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import product.card.ProductCardViewInfo
import product.card.ProductCardViewInfoMapper
import app.miredor.ProductCardEntity
import session.ShoppingCartFlags

/**
 * Keeps no per-position state itself, so every position-based call reflects whatever dataSource
 * holds at that moment.
 */
class ProductCardRepo(
    val context: Context,
    val dataSource: EntityStore,
) {
    /**
     * Read once at construction and sent as the shop argument to most remote calls here; the
     * real-time data call does not take it.
     */
    private val shopId = AppConfig.getMinAppVersion()
    val forceSkuSelection = AppConfig.isSkuEnabled()
    val skipSkuSelection = AppConfig.isPreorderEnabled()
    /**
     * Favorite adds call add with the sale page id; removals drop that id's string key from its
     * preferences and then call refresh.
     */
    private val favoriteCache = NyProgressDialog(context)
    /**
     * Passed as the image size argument of getSalePageV2Info.
     */
    private val imageSize = AppConfig.MAX_PAGE_SIZE

    /**
     * Returns null both for a missing entity and for an entity whose salePageId is null.
     */
    fun getSalePageId(position: Int): Int? {
        return dataSource.getEntity(position)?.salePageId
    }

    // api
    suspend fun getProductInfo(position: Int): SalePageWrapper {
        // A missing entity short-circuits to EMPTY without any network request.
        val entity = dataSource.getEntity(position) ?: return SalePageWrapper.EMPTY
        // Hidden pages are requested by their salePageCode; all other pages by their numeric id
        // turned into a string.
        val salePageId = if (entity.statusDef == SalePageKindDef.Hidden) entity.salePageCode else entity.salePageId.toString()

        // Only a body with returnCode "API0001" counts; a null body or any other code yields
        // EMPTY.
        val wrapper = WebApiClient.webCdnService
            .getSalePageV2Info(shopId, salePageId, imageSize, "AndroidApp", true, null)
            .body()
            ?.takeIf { it.returnCode == "API0001" }
            ?.let { SalePageWrapper(it) }
            ?: SalePageWrapper.EMPTY

        // Skips the real-time request when the info call failed, so callers detect failure by
        // comparing with EMPTY.
        if (wrapper == SalePageWrapper.EMPTY) return wrapper

        // A missing real-time body falls back to SalePageRealTimeData.EMPTY, so the sale-page info
        // is still returned.
        val realTimeData = WebApiClient.webApiService
            .getSalePageRealTimeData(wrapper.salePageId)
            .body()
            ?: SalePageRealTimeData.EMPTY

        return SalePageWrapper(wrapper.salePageInfo, realTimeData)
    }

    suspend fun getProductInfoWithoutSalePageGroup(position: Int, salePageId: Int): ProductCardViewInfo? {
        val query = Android_getTelreMexByIdQuery(
            shopId,
            Input.fromNullable(listOf(salePageId)),
            Input.fromNullable(false),
        )

        // The GraphQL call runs on the IO dispatcher; the rest of the method runs on the caller's
        // context.
        val response = withContext(Dispatchers.IO) {
            GraphQlQueryCdnContinuation(query)
        }

        // Returns null when there are neither errors nor data; with errors present it goes on, and
        // the next step still returns null if data is missing.
        if (response?.errors.isNullOrEmpty() && response?.data == null) return null

        // Only the first result is used; an empty list or a missing fragment returns null.
        val salePage =
            response?.data?.telreMex?.getOrNull(0)?.fragments?.salePage ?: return null
        val salePage2 = SalePage(salePage)

        // The stored entity supplies layout fields the query lacks; without one, the visibility
        // flags default to true, imgRatio to 1.0 and statusDef to Normal.
        val pagePosition = dataSource.getEntity(position)

        val entity = ProductCardEntity(
            salePageId = salePage2.salePageId,
            title = salePage2.title ?: "",
            multiplePicUrls = salePage2.picList?.map { StringUtils.formatPicUrl(it) } ?: emptyList(),
            singlePicUrl = (if (salePage2.isDynamicPic) salePage2.dynamicPicUrl else salePage2.picUrl)
                ?.let { StringUtils.formatPicUrl(it) } ?: "",
            price = salePage2.price,
            suggestPrice = salePage2.suggestPrice,
            priceDisplayType = salePage2.priceDisplayType,
            pairsPrice = salePage2.pairsPrice,
            pairsPoint = salePage2.pairsPoint,
            displayTags = salePage2.displayTags,
            isSoldOut = salePage2.isSoldOut,
            isComingSoon = salePage2.isComingSoon,
            isFavButtonVisible = pagePosition?.isFavButtonVisible ?: true,
            isShoppingCartButtonVisible = pagePosition?.isShoppingCartButtonVisible ?: true,
            sellingStartDateTime = salePage2.sellingStartDateTime,
            imgRatio = pagePosition?.imgRatio ?: CmsProductCardEdge(1.0),
            statusDef = pagePosition?.statusDef ?: SalePageKindDef.Normal,
            sellingQty = salePage2.sellingQty ?: 0,
            salePageGroup = salePage2.salePageGroup,
            pricePromotion = salePage2.pricePromotion,
            isRestricted = salePage2.isRestricted,
        )
        // Replaces the queried salePageGroup with the stored entity's group, which is null when no
        // entity was stored.
        val finalEntity = entity.copy(salePageGroup = pagePosition?.salePageGroup)

        // Stored before mapping so that getItems passed to the mapper already contains the new
        // entity.
        dataSource.putEntity(position, finalEntity)

        // A null LiveData value is treated as false.
        val isRestricted = RestrictedProductDialog.restrictedDialogShownLiveData.value ?: false
        return ProductCardViewInfoMapper(context)
            .toViewInfo(
                finalEntity,
                dataSource.getItems(),
                dataSource.isLoaded(),
                isRestricted
            )
            .copy(salePageGroup = pagePosition?.salePageGroup)
    }

    /**
     * Returns data only when returnCode is "API0001"; otherwise, or on a null body, returns null.
     */
    suspend fun getRegularOrderInfo(position: Int): SalePageRegularOrder? {
        return WebApiClient.webCdnService
            .getRegularSalePageSetting(shopId, getSalePageId(position).toString())
            .body()
            ?.takeIf { it.returnCode == "API0001" }?.data
    }

    suspend fun addFavoriteProduct(position: Int) {
        // The insert call runs inside a channelFlow that is moved to the IO dispatcher by flowOn.
        getSalePageId(position)?.let { salePageId ->
            channelFlow { TraceSalePageInsertItemContinuation(salePageId.toString(), shopId.toString()) }
                .flowOn(Dispatchers.IO)
                .collect {
                    favoriteCache.add(salePageId)

                    // The GA event is sent only when the store has a title; the wishlist events
                    // below do not depend on it.
                    val category = dataSource.getTitle()
                    if (category != null) {
                        AnalyticsTracker.getInstance().trackGaEventTriple(
                            category = category,
                            action = context.getString(StringIds.ga_data_action_favorite_add_trace),
                            label = salePageId.toString(),
                        )
                    }
                    // The wishlist events read price and title from the entity stored at the
                    // position at this moment, and send the first multiple picture URL or, if
                    // there is none, the single picture URL.
                    dataSource.getEntity(position)?.let { entity ->
                        val sessionId = AnalyticsSessionId.get()
                        AnalyticsTracker.trackFbAddToWishlist(
                            context = context,
                            price = entity.price.toDouble(),
                            salePageId = salePageId,
                            title = entity.title,
                            gaCategory = null,
                            eventId = sessionId,
                        )
                        AnalyticsTracker.getInstance().trackAddToWishlist(
                            price = entity.price.toDouble(),
                            itemId = salePageId.toString(),
                            itemName = entity.title,
                            viewType = dataSource.getSection(position).salePage.getAddToCartTypeForFA(context),
                            layoutType = null,
                            categoryName = entity.multiplePicUrls.getOrNull(0) ?: entity.singlePicUrl,
                            eventId = sessionId,
                        )
                    }
                }
        }
    }

    suspend fun removeFavoriteProduct(position: Int) {
        getSalePageId(position)?.let { salePageId ->
            val isSuccess = withContext(Dispatchers.IO) {
                // The delete request is invoked on IO; only its isSuccessful flag decides whether
                // the cache and analytics are updated.
                DeleteTraceItemContinuation(salePageId, shopId)()
            }.isSuccessful

            if (isSuccess) {
                // The key removed is the id as a string, matching the same id sent as the label of
                // the GA event.
                favoriteCache.preferences.edit().remove(salePageId.toString()).apply()
                favoriteCache.refresh()

                val category = dataSource.getTitle()
                if (category != null) {
                    AnalyticsTracker.getInstance().trackGaEventTriple(
                        category = category,
                        action = context.getString(StringIds.ga_data_action_favorite_remove_trace),
                        label = salePageId.toString(),
                    )
                }
                dataSource.getEntity(position)?.let { entity ->
                    AnalyticsTracker.getInstance().trackRemoveFromWishlist(
                        id = salePageId.toString(),
                        name = entity.title,
                        price = entity.price.toDouble(),
                        layoutType = null,
                        phone = entity.multiplePicUrls.getOrNull(0) ?: entity.singlePicUrl,
                    )
                }
            }
        }
    }

    suspend fun addToCart(salePageId: Int, skuId: Int): Result {
        // Set before the request and left set whatever the outcome.
        ShoppingCartFlags.enabled = true

        val shoppingCart = AddToShoppingCartRequest(shopId, salePageId, skuId, 1, "", 0, true, null)

        val returnCode = WebApiClient.webApiService
            .getAddToShoppingCartCoroutine(shoppingCart)
            .body()

        // A null body gives Failed with an empty message; return code "API5101" counts as success
        // (Empty); any other code, for example "API0001", gives Failed carrying the server
        // Message.
        return when {
            returnCode == null -> Result.Failed("")
            returnCode.ReturnCode == "API5101" -> Result.Empty
            else -> Result.Failed(returnCode.Message)
        }
    }

    fun getDataErrorMessage(): String = context.getString(StringResources.data_error)

    /**
     * Precondition: skuPropertySetList must have at least one entry, because its first SKU id is
     * read by index.
     */
    fun trackAddToCartWithoutSku(position: Int, salePage: SalePageWrapper) {
        val tracker = AnalyticsTracker.getInstance()
        val price = salePage.price.toDouble()
        AnalyticsTracker.trackGaSalePage(
            salePage.salePageId,
            salePage.title
        )
        // Always the first SKU entry, with an empty SKU name, since this path tracks an add
        // without choosing a SKU.
        val skuId = salePage.skuPropertySetList[0].SaleProductSKUId.toString()
        val skuName = ""
        val sessionId = AnalyticsSessionId.get()
        AnalyticsTracker.trackFbAddToCart(
            context = context,
            price = price,
            salePageId = salePage.salePageId,
            title = salePage.title,
            quantity = 1,
            eventId = sessionId,
        )
        // The quantity is fixed at 1; categoryName is the first main image URL or "" when the list
        // is empty.
        tracker.trackAddToCart(
            quantity = 1L,
            itemId = salePage.salePageId.toString(),
            itemName = salePage.title,
            price = price,
            skuId = skuId,
            skuName = skuName,
            viewType = dataSource.getSection(position).salePage.getAddToCartTypeForFA(context),
            layoutType = salePage.shopCategoryText,
            categoryName = if (salePage.mainImageList.isNotEmpty()) salePage.mainImageList[0].PicUrl else "",
            categoryId = salePage.shopCategoryId.toString(),
            eventId = sessionId,
        )
        // Sends a fixed GA category, action and label, all taken from string resources.
        tracker.trackGaEventTriple(
            context.getString(StringIds.ga_category_shoppingcart),
            context.getString(StringIds.ga_addshoppingcart_nosku_action),
            context.getString(StringIds.ga_addshoppingcart_label)
        )
    }
}
