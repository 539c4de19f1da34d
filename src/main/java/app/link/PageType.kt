/*
 * Lists the page kinds that LinkBuilder.buildUrl maps to paths; its when names every entry with no
 * else branch.
 */
package app.link

enum class PageType {
    Home,
    SalePage,
    SalePageShare,
    SalePageShareFb,
    TelreMex,
    BoardList,
    BoardDetail,
    ECouponDetail,
    CouponDetail,
    ActivityDetail,
    VideoInfoDetail,
    AlbumInfoDetail,
    ArticleInfoDetail,
    TagCategoryList,
    CmsCustomPage,
    BrandTelreMex,
    BrandList
}
