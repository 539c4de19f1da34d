/*
 * Fetches a shop's sale-page listing data over GraphQL and a web CDN service, and maps the
 * nullable responses into app models. Every query is bound to the shopId given at construction,
 * and the GraphQL and cart calls run on Dispatchers.IO through withContext. getTelreMexInitial
 * loads the first page together with layout, category info, card attributes and, in a second
 * query, the category promotions; getSalePagePaging loads further pages from the same
 * TelreMexParams filters. getIsCuratorable fills the shared CategoryHolder cache on first use and
 * reads the curator flag from it. Missing data mostly becomes empty lists or defaults, except in
 * the initial load.
 */
package app.telremex.paging

import android.content.Context
import app.api.continuation.GraphQlQueryCdnContinuation
import app.api.continuation.ShoppingCartQtyFetcher
import app.api.continuation.WebApiClient
import app.category.cache.CategoryHolder
import com.apollographql.apollo.api.Input
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListQuery
import com.torlanix.graphql.api.telreMex.Android_getSalePagePagingQuery
import com.torlanix.graphql.api.telreMex.Android_getSalePageInitQuery as Android_getSalePageInit_v2Query
import com.torlanix.graphql.api.telreMex.Android_getShopCategoryPromotionQuery
import app.cookie.RetailStorePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shop.category.promotion.ShopCategoryPromotion
import app.salepage.ProductCardAttribute
import app.salepage.SalePage
import app.salepage.TelreMex2
import app.telremex.TelreMexParams

/**
 * Holds no state beyond shopId and context; the category cache it reads lives in
 * CategoryHolder.instance, shared with any other user of that holder.
 */
class PxTelreMexRepository(private val shopId: Int, internal val context: Context) {

    suspend fun fetchShoppingCartQty(): List<ShoppingCartProductQty> {
        val shoppingCartProductsQty = withContext(Dispatchers.IO) {
            ShoppingCartQtyFetcher(shopId).fetch()
        }

        // A null anywhere along data.allQty gives an empty list, so a failed fetch looks the same
        // as an empty cart.
        return shoppingCartProductsQty?.data?.allQty?.map {
            ShoppingCartProductQty(it.salePageId, it.qty)
        } ?: listOf()
    }

    suspend fun getCategoryList(promotionCode: String): List<SalePageCategory> {
        // The location id is read from RetailStorePrefs for this context on every call, so results
        // follow whatever value is stored there at that moment.
        val request = Android_getSalePageCategoryListQuery(
            shopId,
            Input.optional(promotionCode),
            Input.optional(RetailStorePrefs.getInstance(context).locationId2),
        )

        val response = withContext(Dispatchers.IO) {
            GraphQlQueryCdnContinuation(request)
        }
        // Builds a two-level tree of top categories and their direct children, where children
        // always get an empty subCategoryList; a missing name becomes an empty string and a
        // missing id becomes 0.
        return response?.data?.shopCategoryList?.categoryList?.map { categories ->
            SalePageCategory(
                name = categories?.fragments?.salePageCategoryList?.name.orEmpty(),
                categoryId = categories?.fragments?.salePageCategoryList?.id ?: 0,
                subCategoryList = categories?.childList?.map { child ->
                    SalePageCategory(
                        name = child?.fragments?.salePageCategoryList?.name.orEmpty(),
                        categoryId = child?.fragments?.salePageCategoryList?.id ?: 0,
                        subCategoryList = emptyList()
                    )
                } ?: emptyList()
            )
        } ?: emptyList()
    }

    suspend fun getIsCuratorable(categoryId: Int): Boolean {
        // Load the shop categories only when the cache is still empty
        if (CategoryHolder.instance.categories.isEmpty()) {
            // If the body or its List is null the cache stays empty, so the next call tries the
            // fetch again.
            WebApiClient.webCdnService
                .getShopCategoryList(shopId)
                .body()?.List
                ?.let {
                    CategoryHolder.instance.categories = it
                }
        }

        // Id 0 is never curatorable and is answered without looking at the cache.
        return if (categoryId == 0) {
            false
        } else {
            // A cached category gives the inverse of its parent flag, so parent=true yields false;
            // an id absent from the cache yields true.
            CategoryHolder.instance.categories.find {
                it.categoryId == categoryId
            }?.let {
                it.parent.not()
            } ?: true
        }
    }

    /**
     * Returns null when the response or its data is null, and throws when data lacks
     * layoutTemplate or shopCategory.
     */
    suspend fun getTelreMexInitial(pageSize: Int, params: TelreMexParams): TelreMexResult? {
        // Always starts at index 0 and asks for pageSize items; a null orderBy is sent as an empty
        // string, and the category id is also sent as text as the template target id.
        val request = Android_getSalePageInit_v2Query(
            shopId = shopId,
            categoryId = params.categoryId,
            telreMexOrderBy = Input.optional(params.orderBy?.orderType ?: ""),
            telreMexIsCuratorable = Input.optional(params.isCuratorable),
            telreMexStartIndex = 0,
            telreMexCount = pageSize,
            templateTargetId = Input.optional(params.categoryId.toString()),
            locationId = Input.optional(params.locationId),
            serviceType = Input.optional(params.serviceType)
        )

        val response = withContext(Dispatchers.IO) {
            GraphQlQueryCdnContinuation(request)
        }

        return response?.data?.let { data ->
            // The initial page needs both the layout and the category data
            if (data.layoutTemplate == null || data.shopCategory == null) {
                throw RuntimeException()
            }

            // The promotion query runs only after the init response has passed the check above,
            // one after the other; null promotions are dropped and a missing list gives an empty
            // one.
            TelreMexResult(
                categoryPromotion = withContext(Dispatchers.IO) { GraphQlQueryCdnContinuation(Android_getShopCategoryPromotionQuery(shopId, params.categoryId)) }.data
                    ?.shopCategory
                    ?.promotionList
                    ?.filterNotNull()
                    ?.map {
                        ShopCategoryPromotion(it.fragments.promotion)
                    } ?: emptyList(),
                layoutTemplateData = data
                    .layoutTemplate
                    ?.filterNotNull()
                    ?.map {
                        it.fragments.layoutTemplateData
                    }
                    ?.map {
                        LayoutTemplateData(it)
                    } ?: emptyList(),
                categoryInfo = data
                    .shopCategory
                    ?.telreMex
                    ?.fragments
                    ?.telreMexResponse
                    ?.let {
                        TelreMex2(it)
                    },
                productCardAttributes = data.shopCategory?.productCardAttribute.let {
                    when (it != null) {
                        true -> {
                            ProductCardAttribute(
                                imgRatio = it.imgRatio ?: "1:1",
                                isFavButtonVisible = it.isFavButtonVisible,
                                isShoppingCartButtonVisible = it.isShoppingCartButtonVisible,
                            )
                        }

                        false -> {
                            ProductCardAttribute(
                                imgRatio = "1:1",
                                isFavButtonVisible = true,
                                isShoppingCartButtonVisible = true,
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Sends pageNum and pageSize as given, with the same category, order, curator, location and
     * service filters that getTelreMexInitial builds from TelreMexParams.
     */
    suspend fun getSalePagePaging(pageNum: Int, pageSize: Int, params: TelreMexParams): List<SalePage> {
        val request = Android_getSalePagePagingQuery(
            shopId,
            params.categoryId,
            Input.optional(params.orderBy?.orderType ?: ""),
            Input.optional(params.isCuratorable),
            pageNum,
            pageSize,
            Input.optional(params.locationId),
            serviceType = Input.optional(params.serviceType)
        )
        val response = withContext(Dispatchers.IO) {
            GraphQlQueryCdnContinuation(request)
        }

        // Unlike the initial load, missing data never throws here: a null response, shopCategory
        // or telreMex response gives an empty list.
        return response?.data?.let { data ->
            data.shopCategory?.telreMex?.fragments?.telreMexResponse?.let {
                TelreMex2(it).salePages
            }
        } ?: emptyList()
    }
}
