package promotionresource

/** String ids of the promotion page's sale-page list, under the holder name its filter row reads. */
object BrandTelreMexActivityRouteSpec {
    /** "%s items": the number of sale pages the filter shows. */
    @JvmField
    val strings_promote_salepage_count: Int = app.resources.R.string.promote_salepage_count
}
