/*
 * Holds the state of a tag category screen: the tags and repository it was built with, paging and
 * request flags, and LiveData for products, recommendation blocks, shared text, sort order, tag
 * list, layout mode and several Boolean flags. It also turns product info from the smart tag query
 * into ProductCardEntity objects, filling in defaults for missing fields. It can then cache those
 * entities in the repository by sale page id.
 */
package app.tagcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.category.recommend.TagCategoryRepository
import app.miredor.ProductCardEntity
import app.lifecycle.gate.MutableLiveData2
import app.navigation3.RadioCheckedMode
import app.recommend2.RecommendA
import app.recommend2.RecommendBWrapper
import app.recommend2.RecommendItem
import app.salepage.ui.SalePageOrder
import app.settings.SoldOutActionType
import app.timestamp.Timestamp
import app.util.StringUtils
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.graphql.api.Android_smartTagDataQuery
import java.math.BigDecimal

class TagCategoryViewModel(
    val tags: List<String>,
    val tagCategoryRepo: TagCategoryRepository
) : ViewModel() {

    /**
     * Read by mapProductList for button visibility and image ratio; while it is null, both buttons
     * are shown and the ratio is 1.0.
     */
    var productCardAttribute: Android_smartTagDataQuery.ProductCardAttribute? = null
    var page = 0
    var hasMore = false
    var hasPendingRequest = false

    /**
     * This is a Lazy holder rather than the LiveData itself, so callers reach the LiveData through
     * value; loadingFlag below works the same way.
     */
    val productLiveDataLazy = lazy { MutableLiveData<List<RecommendItem>>() }

    internal val sharedTextLiveData = MutableLiveData<String>()
    /**
     * Read-only view of sharedTextLiveData for observers.
     */
    val sharedTextSource: LiveData<String> = sharedTextLiveData

    /**
     * Starts at NEWEST, the same order that the orderType string starts from.
     */
    val orderTypeLiveData = MutableLiveData(SalePageOrder.NEWEST)
    val tagsLiveData = MutableLiveData<List<Android_smartTagDataQuery.Tag>>(emptyList())
    private val refreshingFlagLazy = lazy { MutableLiveData2(false) }
    /**
     * Delegated to the lazy holder, so the MutableLiveData2 is created on first access and starts
     * as false.
     */
    val refreshingFlag: MutableLiveData2<Boolean> by refreshingFlagLazy
    val loadingFlag = lazy { MutableLiveData2(false) }

    internal val layoutModeLiveData = MutableLiveData(RadioCheckedMode.GRID)
    val layoutModeSource: LiveData<RadioCheckedMode> = layoutModeLiveData

    /**
     * 商品排序的 String
     */
    var orderType: String = SalePageOrder.NEWEST.orderType

    private val selectedFlagLazy = lazy { MutableLiveData2(false) }
    val selectedFlag: MutableLiveData2<Boolean> by selectedFlagLazy

    val productCardsLiveData by lazy { MutableLiveData<RecommendA>() }

    val recommendLiveData by lazy { MutableLiveData<RecommendBWrapper>() }

    /**
     * Returns an empty list when the product info or its list is null, and skips null entries.
     * Missing fields get defaults: id 0, empty strings, zero prices, false flags and Timestamp(0).
     * For example, an entry holding only a title gives salePageId 0 and price 0.
     */
    fun mapProductList(product: Android_smartTagDataQuery.ProductInfo?): List<ProductCardEntity> {
        return product?.productList?.filterNotNull()?.map {
            ProductCardEntity(
                salePageId = it.salePageId ?: 0,
                title = it.title ?: "",
                multiplePicUrls = emptyList(),
                singlePicUrl = it.picUrl ?: "",
                price = it.price?.toBigDecimal() ?: BigDecimal.ZERO,
                suggestPrice = it.suggestPrice?.toBigDecimal() ?: BigDecimal.ZERO,
                priceDisplayType = PriceDisplayType.from(it.priceDisplayType),
                pairsPrice = it.pairsPrice?.toBigDecimal() ?: BigDecimal.ZERO,
                pairsPoint = it.pairsPoints ?: 0,
                displayTags = DisplayTagGroup.fromBff(it.displayTags?.mapNotNull { displayTag -> displayTag?.fragments?.displayTag }),
                isSoldOut = it.isSoldOut ?: false,
                isComingSoon = it.isComingSoon ?: false,
                isFavButtonVisible = productCardAttribute?.isFavButtonVisible ?: true,
                isShoppingCartButtonVisible = productCardAttribute?.isShoppingCartButtonVisible ?: true,
                sellingStartDateTime = it.sellingStartDateTime ?: Timestamp(0),
                imgRatio = productCardAttribute?.imgRatio?.let { imgRatio -> StringUtils.toImgRatioEdge(imgRatio) }
                    ?: CmsProductCardEdge(1.0),
                soldOutActionType = SoldOutActionType.from(it.soldOutActionType),
                salePageGroup = SalePageGroup.fromBff(it.salePageGroup),
                pricePromotion = it.promotionPrices?.map { promotionPrice -> PricePromotion.from(promotionPrice?.fragments?.promotionPrice) } ?: emptyList(),
                isRestricted = it.isRestricted ?: false
            )
        } ?: emptyList()
    }

    /**
     * Each entity is put into the repository cache under its salePageId, in list order.
     */
    fun cacheProducts(products: List<ProductCardEntity>) {
        products.forEach {
            tagCategoryRepo.cache.putEntity(it.salePageId, it)
        }
    }
}
