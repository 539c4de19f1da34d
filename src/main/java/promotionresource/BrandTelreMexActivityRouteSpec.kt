package promotionresource

/**
 * String ids of the promotion page's sale-page list, under the holder name its filter row reads, and of the lines
 * PromotionDescriptionFormatter writes for a promotion's conditions.
 */
object BrandTelreMexActivityRouteSpec {
    /** "%s items": the number of sale pages the filter shows. */
    @JvmField
    val strings_promote_salepage_count: Int = app.resources.R.string.promote_salepage_count

    /** "Buy %1$s, save %2$s": pieces, price off. */
    @JvmField
    val strings_promote_total_qty_discount_price: Int = app.resources.R.string.strings_promote_total_qty_discount_price

    /** "Buy %1$s, get %2$s off": pieces, rate off. */
    @JvmField
    val strings_promote_total_qty_discount_rate: Int = app.resources.R.string.strings_promote_total_qty_discount_rate

    /** "Spend %1$s, save %2$s": amount, price off. */
    @JvmField
    val strings_promote_total_price_discount_price: Int = app.resources.R.string.strings_promote_total_price_discount_price

    /** "Spend %1$s, get %2$s off": amount, rate off. */
    @JvmField
    val strings_promote_total_price_discount_rate: Int = app.resources.R.string.strings_promote_total_price_discount_rate

    /** "Get %1$s off every purchase": a rate off with no amount to reach. */
    @JvmField
    val strings_promote_one_dollar_discount_rate: Int = app.resources.R.string.strings_promote_one_dollar_discount_rate
}
