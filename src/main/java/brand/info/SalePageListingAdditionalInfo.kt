/*
 * Extra listing data holding one flag for exclusion from loyalty points.
 */
package brand.info

data class SalePageListingAdditionalInfo(
    val isLoyaltyPointExcluded: Boolean
)
