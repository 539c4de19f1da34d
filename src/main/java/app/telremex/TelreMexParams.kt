/*
 * Holds one listing request's category, sort order, curator flag, filter choice, location and
 * service type, compared by value.
 */
package app.telremex

import app.salepage.ui.SalePageOrder
import app.galtemex.SelectedTelreMexFilterOption

data class TelreMexParams(
    val categoryId: Int,
    val orderBy: SalePageOrder?,
    val isCuratorable: Boolean,
    val filterOption: SelectedTelreMexFilterOption,
    val locationId: Int?,
    val serviceType: String?,
)
