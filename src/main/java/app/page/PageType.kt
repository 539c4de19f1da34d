/*
 * Page kinds, each carrying a sourceCode string; MainPage maps to HomePage and Default to All.
 */
package app.page

enum class PageType(val sourceCode: String) {
    PromotionListPage("PromotionList"),
    MainPage("HomePage"),
    SalePage("SalePage"),
    ShoppingCartPage("ShoppingCart"),
    PromoteDetail("PromotionDetail"),
    CmsModule("CmsModule"),
    Default("All");
}
