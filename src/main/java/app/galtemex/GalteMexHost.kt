package app.galtemex

import analytics.BrandTelreMexActivityRouteSpec

/**
 * Parent of the sale page filter sheet implements this to receive the chosen options.
 */
interface GalteMexHost {
    fun getFilterInfo(): TelreMexFilterInfo
    fun onFilterOptionSelected(option: SelectedTelreMexFilterOption)
    /** No host in the tree gives a spec of its own; the route spec carries no settings (nothing calls this). */
    fun getFilterBinding(): BrandTelreMexActivityRouteSpec = BrandTelreMexActivityRouteSpec()
}
