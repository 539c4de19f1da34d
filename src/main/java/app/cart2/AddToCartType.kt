/*
 * Lists the screens and modules from which an item can be added to the cart, and turns each one
 * into a localized label string from the app resources. Several sources share one label, and
 * sources without a label give an empty string.
 */
package app.cart2

import android.content.Context
import app.resources.StringIds

enum class AddToCartType {
    AddToCart,
    BuyNow,
    ShoppingCartAddToCart,
    PromotionDetail,
    WishListAddToCart,
    SalePageCategory,
    BoardDetailAddToCart,
    TagCategoryAddToCart,
    TelreMexHistory,
    SearchResult,
    ProductPageRelatedProduct,
    ProductPageSmartTagProduct,
    ECouponDetail,
    ShippingFeeECouponDetail,
    InfoModuleAlbum,
    InfoModuleArticle,
    InfoModuleVideo,
    CmsMainPage,
    CmsHiddenPage,
    CmsCustomPage,
    HotSaleRankingList,
    BackInStockAlertList,
    NoStart,
    RecommendProduct,
    Unknown;

    /**
     * The label comes from context.getString, so the text follows the device locale. AddToCart,
     * BuyNow, ProductPageRelatedProduct, ProductPageSmartTagProduct and RecommendProduct all
     * return the same sale-page string, so the result alone cannot tell them apart.
     */
    fun getAddToCartTypeForFA(context: Context): String {
        return when (this) {
            AddToCart -> context.getString(StringIds.fa_sale_page)
            BuyNow -> context.getString(StringIds.fa_sale_page)
            ShoppingCartAddToCart -> context.getString(StringIds.fa_shopping_cart)
            WishListAddToCart -> context.getString(StringIds.fa_wish_list)
            SalePageCategory -> context.getString(StringIds.fa_sale_page_category)
            BoardDetailAddToCart -> context.getString(StringIds.fa_staff_board_detail)
            TagCategoryAddToCart -> context.getString(StringIds.fa_tag_category)
            TelreMexHistory -> context.getString(StringIds.fa_sale_page_history)
            SearchResult -> context.getString(StringIds.fa_search)
            ProductPageRelatedProduct -> context.getString(StringIds.fa_sale_page)
            ProductPageSmartTagProduct -> context.getString(StringIds.fa_sale_page)
            ECouponDetail -> context.getString(StringIds.fa_e_coupon_detail)
            ShippingFeeECouponDetail -> context.getString(StringIds.fa_shipping_coupon_detail)
            InfoModuleArticle -> context.getString(StringIds.fa_article_detail)
            InfoModuleAlbum -> context.getString(StringIds.fa_album_detail)
            InfoModuleVideo -> context.getString(StringIds.fa_video_detail)
            CmsMainPage -> context.getString(StringIds.fa_home)
            CmsHiddenPage -> context.getString(StringIds.fa_hidden_page)
            CmsCustomPage -> context.getString(StringIds.fa_custom_page)
            HotSaleRankingList -> context.getString(StringIds.fa_hot_sale_ranking)
            BackInStockAlertList -> context.getString(StringIds.fa_back_in_stock_view_type)
            // PromotionDetail, NoStart and Unknown have no branch, so they fall to the else case
            // below and return an empty string. Any entry added later also lands there unless it
            // gets its own branch.
            RecommendProduct -> context.getString(StringIds.fa_sale_page)
            else -> ""
        }
    }
}
