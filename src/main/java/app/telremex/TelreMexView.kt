/*
 * Declares the callbacks a listing screen implements to show loading, dialogs, sort and filter
 * controls, banners, smart tags, product lists, layout, page state, tracking, errors and
 * price-filter values. The interface fixes no order of calls.
 */
package app.telremex

import shop.category.promotion.ShopCategoryPromotion
import app.link.ShareTextBuilder
import app.miredor.ProductCardEntity
import app.salepage.SalePage
import app.salepage.ui.RecommendProductAWrapper
import app.salepage.ui.RecommendProductBWrapper
import app.salepage.ui.SalePageOrder
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_smartTagDataQuery

interface TelreMexView {

    fun showLoading()
    fun hideLoading()

    fun showDialog(shopCategoryName: String, status: String, listMode: String)

    fun showFilter(option: RecommendProductBWrapper)

    fun showSortOptions(item: RecommendProductAWrapper)

    fun showBanners(banners: List<ShopCategoryPromotion>)

    /**
     * The tag list may be null, so implementations must accept a null argument.
     */
    fun showSmartTags(smartTags: List<Android_smartTagDataQuery.Tag>?)

    fun showProductList(telreMex: ArrayList<SalePage>)

    /**
     * Takes the new item count together with the products to add, while showProductList takes only
     * a list.
     */
    fun appendProducts(itemCount: Int, products: ArrayList<SalePage>)

    fun updateItemCount(itemCount: Int, items: List<SalePage>)

    /**
     * The banner data and sort state may be null, but the product-card list may not.
     */
    fun showLayout(
        clpProductListBannerData: LayoutTemplateData?,
        productCard: List<ProductCardEntity>,
        recommendAState: RecommendProductAWrapper?
    )

    fun setWishlistState(in_stock: Int, productTag: Boolean)

    fun showPageState(pageType: SalePageOrder?, isCurator: Boolean)

    fun onTrackingEvent(data: ShareTextBuilder)

    fun showError(message: String)

    /**
     * Takes the prices both as text and as nullable doubles, plus the currency label to show.
     */
    fun applyPriceFilter(
        startPrice: String,
        endPrice: String,
        tempStartPrice: Double?,
        tempEndPrice: Double?,
        currencyDisplayText: String
    )

}
