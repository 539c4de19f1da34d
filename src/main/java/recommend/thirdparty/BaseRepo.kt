/*
 * Turns recommendation results into lists of product cards. genRecommendProductWrapper passes a
 * result's product ids to getTelreMex and wraps the cards with the result's title and tracking
 * data. getTelreMex fetches every sale page code concurrently on the IO dispatcher and waits for
 * all requests. It then maps each response to a ProductCardEntity, filling in defaults for missing
 * fields, restores the requested order and drops sold-out and hidden cards.
 */
package recommend.thirdparty

import android.content.Context
import app.api.continuation.WebApiClient
import app.miredor.ProductCardEntity
import app.config2.ConditionalLazyProperty
import app.productcard.ProductCardConfig
import app.settings.AppConfig
import app.settings.RecommendConfigStore
import app.settings.SoldOutActionType
import app.timestamp.Timestamp
import app.util.StringUtils
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.data.model.salepage.CmsSalePage
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import recommend.ProductInfo
import recommend.RecommendResult
import recommend.TrackingInfo
import java.math.BigDecimal

open class BaseRepo(
    val context: Context
) {
    /**
     * The store is constructed inside the lazy block, so nothing reads preferences until this
     * property is first used.
     */
    private val configPrefs by ConditionalLazyProperty(lazy {
        RecommendConfigStore(context)
    })

    /**
     * Cached after the first read, so later changes in the store are not seen by this instance.
     */
    val recommendConfig: ProductRecommendationConfig by lazy {
        configPrefs.recommendationConfig
    }

    /**
     * Category becomes the view type, source the content source and the result's sourceId the list
     * id; the cards come from the result's product ids.
     */
    suspend fun genRecommendProductWrapper(
        entity: RecommendResult,
        category: String,
        source: String
    ): ProductInfo {
        val productInfo = entity
        val id = productInfo.sourceId
        val ids = productInfo.productIds.toList()
        return ProductInfo(
            listName = productInfo.title,
            products = getTelreMex(ids),
            trackingInfo = TrackingInfo(
                viewType = category,
                contentSource = source,
                listId = id,
                extras = entity.extraData,
            ),
        )
    }

    /**
     * The result follows the order of salePageCodeList; codes whose request fails or returns no
     * data are simply absent.
     */
    suspend fun getTelreMex(salePageCodeList: List<String>): MutableList<ProductCardEntity> {

        val data = mutableListOf<CmsSalePage.Data>()

        // One coroutine per code runs on the IO dispatcher and joinAll suspends until every one
        // ends, so data is complete before mapping; arrival order is arbitrary, hence the sort
        // below.
        salePageCodeList.map { salePageCode ->
            val job =
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val cmsSalePageResponse =
                            WebApiClient
                                .getTelreMexById(AppConfig.getShopId(), salePageCode)
                        // Only the first entry of a non-empty response is kept; null or empty data
                        // adds nothing.
                        cmsSalePageResponse.data?.takeIf { it.isNotEmpty() }?.let {
                            // Requests finish on different IO threads, so the shared list needs
                            // the lock.
                            synchronized(data) {
                                data.add(it.first())
                            }
                        }
                    } catch (e: Throwable) {
                        // A failed request only leaves this code out of the result
                    }
                }
            return@map job
        }.joinAll()

        val telreMex = data.map { entity ->

            val productCode =
                entity.salePageCode ?: entity.salePageId.toString()

            val productName =
                entity.title ?: ""

            // A true isDynamicPic picks dynamicPicUrl; whichever URL is chosen is formatted, and a
            // null one becomes an empty string.
            val productImage =
                if (entity.isDynamicPic == true) {
                    entity.dynamicPicUrl
                } else {
                    entity.picUrl
                }?.let { StringUtils.formatPicUrl(it) } ?: ""

            val productImages =
                entity.picList?.map { StringUtils.formatPicUrl(it) } ?: emptyList()

            // An unknown flag counts as sold out, so such a card is later dropped unless it is
            // coming soon with that display enabled.
            val isSoldOut =
                entity.isSoldOut ?: true

            // Without a start time the release date is a freshly built TorlanixDate.
            val releaseDate =
                Timestamp(entity.sellingStartDateTime ?: TorlanixDate())

            val isComingSoon =
                entity.isComingSoon ?: false

            // Missing prices fall back to zero rather than failing the card.
            val suggestPrice =
                entity.suggestPrice ?: BigDecimal.ZERO

            val price =
                entity.price ?: BigDecimal.ZERO

            val priceDisplayType =
                entity.priceDisplayType ?: PriceDisplayType.Price

            val bundlePrice =
                entity.pairsPrice ?: BigDecimal.ZERO

            val bundleQuantity =
                entity.pairsPoints ?: 0

            val sellingQty =
                entity.sellingQty ?: 0

            val statusDef =
                SalePageKindDef.from(entity.statusDef)

            val soldOutActionType =
                SoldOutActionType.from(entity.soldOutActionType)

            val displayTags =
                entity.displayTags ?: emptyList()

            val promotionPriceList =
                entity.promotionPriceList?.map {
                    PricePromotion.from(it)
                } ?: emptyList()

            val isRestricted =
                entity.isRestricted ?: false

            ProductCardEntity(
                salePageId = entity.salePageId,
                salePageCode = productCode,
                title = productName,
                singlePicUrl = productImage,
                multiplePicUrls = productImages,
                isSoldOut = isSoldOut,
                sellingStartDateTime = releaseDate,
                isComingSoon = isComingSoon,
                suggestPrice = suggestPrice,
                price = price,
                priceDisplayType = priceDisplayType,
                pairsPrice = bundlePrice,
                pairsPoint = bundleQuantity,
                pricePromotion = promotionPriceList,
                isRestricted = isRestricted,
                statusDef = statusDef,
                soldOutActionType = soldOutActionType,
                displayTags = displayTags,
                isFavButtonVisible = true,
                isShoppingCartButtonVisible = true,
                sellingQty = sellingQty
            )
        }.sortedWith(SalePageOrderComparator<ProductCardEntity>(salePageCodeList))
            .fold(mutableListOf<ProductCardEntity>()) { accumulated, entity ->

                val (
                    isSoldOut,
                    isComingSoon,
                    statusDef)
                = Triple(
                    entity.isSoldOut,
                    entity.isComingSoon,
                    entity.statusDef)

                // Sold-out items stay only when coming soon and that display is enabled
                when {
                    // The && short-circuits, so ProductCardConfig is built only for sold-out cards
                    // that are coming soon; e.g. sold out and coming soon with the option on is
                    // kept, while sold out and not coming soon is dropped.
                    isSoldOut &&
                        (!isComingSoon || !ProductCardConfig(context).isEnableComingSoon) -> accumulated
                    // Hidden cards are dropped even when in stock.
                    statusDef == SalePageKindDef.Hidden -> accumulated
                    else -> {
                        // apply returns the same list, so the fold keeps adding to one mutable
                        // list.
                        accumulated.apply {
                            add(entity)
                        }
                    }
                }
            }
        return telreMex
    }

    companion object {
        /**
         * Gives a ProductInfo built only from its constructor defaults.
         */
        fun emptyWrapper(): ProductInfo {
            return ProductInfo()
        }
    }
}
