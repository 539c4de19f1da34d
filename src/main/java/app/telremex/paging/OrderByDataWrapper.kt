/*
 * Pairs a curator flag with an optional sale-page sort order.
 */
package app.telremex.paging

import app.salepage.ui.SalePageOrder

data class OrderByDataWrapper(val isCuratorable: Boolean, val orderBy: SalePageOrder?)
