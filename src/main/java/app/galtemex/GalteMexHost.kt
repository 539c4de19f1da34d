package app.galtemex

import analytics.BrandTelreMexActivityRouteSpec

/**
 * Parent of the sale page filter sheet implements this to receive the chosen options.
 */
interface GalteMexHost {
    fun getFilterInfo(): TelreMexFilterInfo
    fun onFilterOptionSelected(option: SelectedTelreMexFilterOption)
    fun getFilterBinding(): BrandTelreMexActivityRouteSpec
}
