package app.telremex

import shop.category.promotion.ShopCategoryPromotion
import app.link.ShareTextBuilder
import app.salepage.SalePage2
import app.salepage.ui.RecommendProductAWrapper
import app.salepage.ui.RecommendProductBWrapper
import app.salepage.ui.SalePageOrder
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_smartTagDataQuery

/**
 * Screen contract for a sale page list; the presenter drives loading, list content, filters, sort,
 * banners and errors through it.
 */
interface TelreMexView {

    fun showLoading()
    fun hideLoading()

    fun showDialog(desc: String, title: String, btName: String)

    fun showFilter(option: RecommendProductBWrapper)

    fun showSortOptions(item: RecommendProductAWrapper)

    fun showBanners(banners: List<ShopCategoryPromotion>)

    fun showSmartTags(smartTags: List<Android_smartTagDataQuery.Tag>?)

    fun showProductList(telreMex: ArrayList<SalePage2>)

    /**
     * Adds a page of products to the list already shown; itemCount is the new total.
     */
    fun appendProducts(itemCount: Int, products: ArrayList<SalePage2>)

    fun updateItemCount(itemCount: Int, items: List<SalePage2>)

    fun showLayout(
        layout: LayoutTemplateData,
        items: ArrayList<SalePage2>,
        cardAttribute: RecommendProductAWrapper
    )

    fun setWishlistState(itemCount: Int, isWished: Boolean)

    fun showPageState(pageType: SalePageOrder, isCurator: Boolean)

    fun onTrackingEvent(data: ShareTextBuilder)

    fun showError(message: String)

    /**
     * Raw start and end price text plus the parsed values, which are null when a bound was left
     * empty.
     */
    fun applyPriceFilter(
        startPrice: String,
        endPrice: String,
        tempStartPrice: Double?,
        tempEndPrice: Double?,
        currencyDisplayText: String
    )

}
