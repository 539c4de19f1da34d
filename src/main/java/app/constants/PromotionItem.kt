package app.constants

/**
 * A promotion list row's data (PromotionAdapter's rows): how many positions it fills (FixedCountProvider) and its
 * [viewType], which PromotionAdapter's onCreateViewHolder maps to a layout and holder (1 rules, 2 product, 3 picture,
 * 4 countdown, 5 title, 7 shop head, 8 member level, 10 currency note).
 */
interface PromotionItem<T> {
    fun getCount(): Int = 1

    val viewType: Int get() = 0
}
