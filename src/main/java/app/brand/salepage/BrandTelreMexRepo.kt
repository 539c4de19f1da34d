/*
 * Loads a brand page's settings, its search filter options and its product lists from GraphQL
 * queries, each run on the IO dispatcher, and maps the responses into wrapper and state objects.
 * Every query is scoped by the brandId captured at construction, and the list and tag queries also
 * share the filter fields taken from TelreMexParams. initTelreMexData loads the first page with
 * its tag groups and price range, fetchTelreMex loads further pages by offset, and
 * fetchProductTagGroups reloads only the tag groups. Errors in the setting and filter calls fall
 * back to empty defaults, while the two list calls throw whatever exception SalePageErrorMapper
 * maps from the errors. The injected dataSource receives cached product cards and member
 * collection ids.
 */
package app.brand.salepage

import app.api.GraphQlApiClient
import brand.BrandPageSettingWrapper
import brand.BrandPromotionData
import brand.BrandTelreMexWrapper
import app.miredor.ProductCardEntity
import app.categorytree.CategoryTreeMapper
import app.errorcode.ErrorSerialFormat
import app.itemtag.model.ItemTag
import app.itemtag.model.ItemTagGroup
import app.itemtag.model.ItemTagGroups
import app.productcard.MemoryEntityStore
import app.productcard.ProductCardConfig
import app.salepage.ProductCardAttribute
import app.salepage.SalePage
import app.salepage.TelreMex2
import app.salepage.ui.SalePageOrder
import app.galtemex.TelreMexFilterInfo
import app.telremex.PriceConverter
import app.telremex.SalePageErrorMapper
import app.telremex.TelreMexParams
import app.search.viewmodel.CategoryData
import app.search.viewmodel.PayAndShippingType
import app.search.viewmodel.SearchResultState
import app.search.viewmodel.TypeForSearch
import app.settings.AppConfig
import membercollection.MemberCollectionIdFetcher
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.productBrand.Android_getBrandTelreMexQuery
import com.torlanix.graphql.api.productBrand.Android_getBrandSalePageTagsQuery
import com.torlanix.graphql.api.productBrand.Android_getProductBrandSettingQuery
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import com.torlanix.graphql.api.type.ItemTagFilter
import com.torlanix.graphql.api.type.SearchQueryOptions
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * productCardConfig decides the isEnableSalePageGroup flag sent with both list queries.
 */
class BrandTelreMexRepo(
    val dataSource: MemoryEntityStore,
    private val productCardConfig: ProductCardConfig,
) {
    /**
     * Read once when the repo is built, so a later change in AppConfig does not reach this
     * instance.
     */
    private val brandId: Int = AppConfig.getShopId()

    /**
     * Converts the filter's price bounds into the minPrice and maxPrice inputs of the list and tag
     * queries.
     */
    private val priceConverter by lazy { PriceConverter }

    private fun ensureHttps(url: String): String {
        return when {
            url.startsWith("https://") -> url
            url.startsWith("http://") -> url.replace("http://", "https://")
            else -> "https://$url"
        }
    }

    /**
     * Each card is stored in dataSource under its salePageId.
     */
    fun cacheItems(list: List<ProductCardEntity>) {
        list.forEach { dataSource.putEntity(it.salePageId, it) }
    }

    @Suppress("NestedBlockDepth")
    suspend fun fetchBrandPageSetting(languageCode: String): BrandPageSettingWrapper {

        val query = Android_getProductBrandSettingQuery(brandId, languageCode)
        val response = withContext(Dispatchers.IO) { GraphQlApiClient.query(query) }

        // Any GraphQL error discards the whole response, even if some data came back with it.
        if (!response?.errors.isNullOrEmpty()) {
            return BrandPageSettingWrapper()
        }

        // A missing page or one flagged as not valid is treated the same as an error.
        val productBrandPage = response?.data?.productBrandPage ?: return BrandPageSettingWrapper()
        if (!productBrandPage.isValid) {
            return BrandPageSettingWrapper()
        }

        val adList = productBrandPage.adList
        val brandPromotionDataList = if (adList != null) {
            val list = ArrayList<BrandPromotionData>()
            // Ads that are null or have no image URL are skipped. A missing target URL is kept as
            // null, so the ad shows but links nowhere.
            adList.forEach { ad ->
                val adImageUrl = ad?.imageUrl
                if (ad != null && adImageUrl != null) {
                    val imageUrl = ensureHttps(adImageUrl)
                    val targetUrl = ad.targetUrl?.let { ensureHttps(it) }
                    val brandPromotionData = BrandPromotionData(imageUrl, ad.imageAlt, targetUrl)
                    list.add(brandPromotionData)
                }
            }
            list
        } else {
            listOf<BrandPromotionData>()
        }

        // When the server omits these fields, cards default to a 1:1 image ratio with the
        // favourite and cart buttons shown.
        val productCardAttribute = ProductCardAttribute(
            imgRatio = productBrandPage.cardEdgeScale ?: "1:1",
            isFavButtonVisible = productBrandPage.isFavoriteVisible ?: true,
            isShoppingCartButtonVisible = productBrandPage.isAddToCartVisible ?: true
        )
        // The brand's default sort mode is turned into a SalePageOrder here. Later list calls send
        // the order that arrives in TelreMexParams.
        val salePageOrder = SalePageOrder.findByOrderType(productBrandPage.defaultSortMode)

        // A null name, logo, banner or description becomes an empty string, and the shop attribute
        // flag defaults to true.
        val brandPageSettingWrapper = BrandPageSettingWrapper(
            productBrandPage.name ?: "",
            productBrandPage.logoImageUrl?.let { ensureHttps(it) } ?: "",
            productBrandPage.bannerImageUrl?.let { ensureHttps(it) } ?: "",
            salePageOrder,
            brandPromotionDataList,
            productCardAttribute,
            productBrandPage.isEnableShopAttribute ?: true,
            productBrandPage.description ?: "")
        return brandPageSettingWrapper
    }

    /**
     * Runs a search with an empty keyword to get the pay types, shipping types and category tree
     * that apply under the current category and filters.
     */
    suspend fun fetchQueryFilters(telreMexFilterInfo: TelreMexFilterInfo, categoryId: Int): SearchResultState {
        val telreMexFilterOption = telreMexFilterInfo.selectedTelreMexFilterOption
        // joinToString uses its default ", " separator, so pay types ["A", "B"] are sent as "A,
        // B".
        val query = Android_searchFiltersQuery(
            shopId = brandId,
            keyword = "",
            queryOpts = Input.fromNullable(
                SearchQueryOptions(
                    categoryId = Input.fromNullable(categoryId),
                    lowerBound = Input.fromNullable(telreMexFilterInfo.priceLowerBound.toDouble()),
                    upperBound = Input.fromNullable(telreMexFilterInfo.priceUpperBound.toDouble()),
                    payType = Input.fromNullable(telreMexFilterOption.payType.joinToString()),
                    shippingType = Input.fromNullable(telreMexFilterOption.shippingType.joinToString()),
                    productTagConditions = Input.fromNullable(
                        telreMexFilterOption.selectedProductTags.map { ItemTagFilter(Input.fromNullable(it.groupId), Input.fromNullable(it.keyId)) }
                    ),
                )
            ),
        )

        // Errors in this response are not checked. Any missing part below simply yields empty
        // lists and a total size of 0.
        val response = withContext(Dispatchers.IO) { GraphQlApiClient.querySearch(query) }

        val payTypeList = response?.data?.search?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse?.payTypes
            ?.map { TypeForSearch(it.typeDef, it.typeDesc) }
            ?: emptyList()

        val shippingTypeList = response?.data?.search?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse?.shippingTypes
            ?.map { TypeForSearch(it.typeDef, it.typeDesc) }
            ?: emptyList()

        return SearchResultState().apply {
            this.payAndShippingType = PayAndShippingType(payTypeList, shippingTypeList)
            // The mapping runs inside with(CategoryTreeMapper) so its toCategoryTree extension
            // applies to each category.
            val categories = response?.data?.search?.category?.categories?.map { with(CategoryTreeMapper) { it.toCategoryTree() } } ?: emptyList()
            this.categoryData = CategoryData(categories, response?.data?.search?.category?.totalSize ?: 0)
        }
    }

    @Suppress("CognitiveComplexMethod", "NestedBlockDepth")
    suspend fun initTelreMexData(telreMexParams: TelreMexParams): BrandTelreMexWrapper {
        // A null order is sent as an empty string here. fetchTelreMex uses
        // SalePageOrder.DEFAULT instead.
        val orderBy = telreMexParams.orderBy?.orderType ?: ""
        val filterOption = telreMexParams.filterOption
        // Each selected tag is sent as a pair of its groupId and keyId.
        val selectedTag = filterOption.selectedProductTags.map { ItemTagFilter(Input.fromNullable(it.groupId), Input.fromNullable(it.keyId)) }
        // Copies the field into a local of the same name, so the query argument below reads the
        // same value.
        val brandId = this.brandId
        val categoryId = telreMexParams.categoryId
        val isCuratorable = telreMexParams.isCuratorable
        // This always loads the first page of 40 items. Later pages come from fetchTelreMex
        // with an offset.
        val offset = 0
        val pageSize = 40
        val query = Android_getBrandTelreMexQuery(
            brandId = brandId,
            categoryId = categoryId,
            orderBy = Input.fromNullable(orderBy),
            isCuratorable = Input.fromNullable(isCuratorable),
            offset = offset,
            pageSize = pageSize,
            shippingType = Input.fromNullable(filterOption.shippingType.toList()),
            productTagFilter = Input.fromNullable(selectedTag),
            isEnablePriceFilterGroupColumn = Input.fromNullable(false),
            maxPrice = Input.fromNullable(priceConverter.convertPrice(filterOption.priceUpperBound)),
            minPrice = Input.fromNullable(priceConverter.convertPrice(filterOption.priceLowerBound)),
            payType = Input.fromNullable(filterOption.payType.toList()),
            isEnableSalePageGroup = Input.fromNullable(productCardConfig.isSalePageGroupEnable2())
        )
        val response = withContext(Dispatchers.IO) { GraphQlApiClient.query(query) }

        val errors = response?.errors
        // Success needs both a non-null shopCategory and no errors. Data that comes with errors is
        // not used.
        val responseEmpty = response?.data?.shopCategory == null
        return if (!responseEmpty && (errors == null || errors.isEmpty())) {
            // telreMexData can still be null on the success path if the list fragment is absent.
            val telreMexData = response?.data?.shopCategory?.telreMex?.fragments?.telreMexResponse?.let { TelreMex2(it) }
            val productTag = response?.data?.shopCategory?.telreMex?.fragments?.telreMexResponse?.tags?.fragments?.productTag
            val minPrice = response?.data?.shopCategory?.telreMex?.fragments?.telreMexResponse?.priceRange?.min
            val maxPrice = response?.data?.shopCategory?.telreMex?.fragments?.telreMexResponse?.priceRange?.max
            // show category tag
            val isGroupShowMore = productTag?.isGroupShowMore ?: false
            val groups = productTag?.groups ?: emptyList()
            val itemTags = groups.map {
                ItemTagGroup(
                    it.groupDisplayName,
                    it.groupId,
                    it.isKeyShowMore,
                    it.keys.map { itemTag -> ItemTag(itemTag.keyDisplayName, itemTag.keyId) }
                )
            }
            val itemTagGroups = ItemTagGroups(isGroupShowMore, itemTags)
            // Missing price bounds become zero. BigDecimal.valueOf keeps the decimal form of the
            // double, without trailing zeros (e.g. 99.9 and 100).
            BrandTelreMexWrapper(telreMexData, itemTagGroups, BigDecimal.valueOf(minPrice ?: 0.0).stripTrailingZeros(), BigDecimal.valueOf(maxPrice ?: 0.0).stripTrailingZeros())
        } else {
            // A null response means no answer at all, so the mapper is skipped and the empty
            // wrapper is returned. Otherwise the mapper may get null or empty errors when only
            // shopCategory was missing.
            if (response != null) {
                val displayCodeException = SalePageErrorMapper.mapSalePageError(errors, ErrorSerialFormat.PageType.BrandTelreMex)

                if (displayCodeException != null) {
                    throw displayCodeException
                }
            }
            val isGroupShowMore = false
            val itemTagGroups = ItemTagGroups(isGroupShowMore, emptyList())
            // The fallback result has no list, no tag groups and a price range of zero to zero.
            BrandTelreMexWrapper(null, itemTagGroups, BigDecimal.ZERO, BigDecimal.ZERO)
        }
    }

    /**
     * Fetches the member's collection ids and hands them to dataSource.setItems, where the product
     * cards are also cached.
     */
    suspend fun loadMemberCollectionId() {
        val memberCollectionIdList = MemberCollectionIdFetcher().fetchMemberCollectionIds()
        dataSource.setItems(memberCollectionIdList)
    }

    /**
     * Sends the same filters as the list queries, plus locationId, and keeps only the tag groups
     * from the answer. Errors are ignored, so any missing level gives an empty list.
     */
    suspend fun fetchProductTagGroups(
        telreMexParams: TelreMexParams
    ): List<ItemTagGroup> {
            val orderBy = telreMexParams.orderBy?.orderType ?: ""
            val filterOption = telreMexParams.filterOption
            val query = Android_getBrandSalePageTagsQuery(
                brandId = brandId,
                categoryId = telreMexParams.categoryId,
                orderBy = Input.fromNullable(orderBy),
                isCuratorable = Input.fromNullable(telreMexParams.isCuratorable),
                offset = 0,
                pageSize = 40,
                locationId = Input.fromNullable(telreMexParams.locationId),
                shippingType = Input.fromNullable(filterOption.shippingType.toList()),
                productTagFilter = Input.fromNullable(
                    filterOption.selectedProductTags.map { ItemTagFilter(Input.fromNullable(it.groupId), Input.fromNullable(it.keyId)) }
                ),
                isEnablePriceFilterGroupColumn = Input.fromNullable(true),
                maxPrice = Input.fromNullable(priceConverter.convertPrice(filterOption.priceUpperBound)),
                minPrice = Input.fromNullable(priceConverter.convertPrice(filterOption.priceLowerBound)),
                payType = Input.fromNullable(filterOption.payType.toList())
            )
            val response = withContext(Dispatchers.IO) { GraphQlApiClient.query(query) }

            // In this query's response type, tags sits directly on telreMex instead of under the
            // list fragment.
            val productTag = response?.data?.shopCategory?.telreMex?.tags?.fragments?.productTag
                ?: return emptyList()
            val groups = productTag.groups ?: return emptyList()
            return groups.map {
                ItemTagGroup(
                    it.groupDisplayName,
                    it.groupId,
                    it.isKeyShowMore,
                    it.keys.map { itemTag -> ItemTag(itemTag.keyDisplayName, itemTag.keyId) }
                )
            }
    }

    /**
     * Loads one page of 40 items starting at the caller's offset, using the same filters as
     * initTelreMexData, so the pages stay consistent with the first one.
     */
    suspend fun fetchTelreMex(offset: Int, telreMexParams: TelreMexParams): List<SalePage> {
        // A null order falls back to SalePageOrder.DEFAULT, unlike the empty string sent by
        // initTelreMexData and fetchProductTagGroups.
        val orderBy = (telreMexParams.orderBy ?: SalePageOrder.DEFAULT).orderType
        val filterOption = telreMexParams.filterOption
        // Paging calls send the tag, price, pay and shipping filters, so they narrow later pages
        // too.
        val query = Android_getBrandTelreMexQuery(
            brandId = brandId,
            categoryId = telreMexParams.categoryId,
            orderBy = Input.fromNullable(orderBy),
            isCuratorable = Input.fromNullable(telreMexParams.isCuratorable),
            offset = offset,
            pageSize = 40,
            shippingType = Input.fromNullable(filterOption.shippingType.toList()),
            productTagFilter = Input.fromNullable(filterOption.selectedProductTags.map { ItemTagFilter(Input.fromNullable(it.groupId), Input.fromNullable(it.keyId)) }),
            maxPrice = Input.fromNullable(priceConverter.convertPrice(filterOption.priceUpperBound)),
            minPrice = Input.fromNullable(priceConverter.convertPrice(filterOption.priceLowerBound)),
            payType = Input.fromNullable(filterOption.payType.toList()),
            isEnableSalePageGroup = Input.fromNullable(productCardConfig.isSalePageGroupEnable2())
        )
        val response = withContext(Dispatchers.IO) { GraphQlApiClient.query(query) }
        // Any error ends the call. Either the mapped exception is thrown or an empty page is
        // returned, and data in the same response is ignored.
        if (!response?.errors.isNullOrEmpty()) {
            val displayCodeException = SalePageErrorMapper.mapSalePageError(response?.errors, ErrorSerialFormat.PageType.BrandTelreMex)
            if (displayCodeException != null) {
                throw displayCodeException
            }
            return emptyList()
        }

        val telreMexResponse = response?.data?.shopCategory?.telreMex?.fragments?.telreMexResponse
            ?: return emptyList()
        val telreMex = telreMexResponse.telreMex
        // Null entries are dropped and each remaining item is wrapped in a SalePage built from its
        // salePage fragment.
        return telreMex?.filterNotNull()?.map { item -> SalePage(item.fragments.salePage) } ?: emptyList()
    }
}
