/*
 * Groups the pay type and shipping type options used for search.
 */
package app.search.viewmodel

data class PayAndShippingType(
    val payTypeList: List<TypeForSearch>,
    val shippingTypeList: List<TypeForSearch>
)
