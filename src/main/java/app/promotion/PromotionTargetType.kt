package app.promotion

/** What a promotion is for: the whole shop, or the products it lists. */
enum class PromotionTargetType {
    Shop, PromotionSalePage
}
