/*
 * Contract for anything that can supply a sale-page group view.
 */
package app.salepage.group

import com.torlanix.productcard.view.salepagegroup.SalePageGroupView

interface SalePageGroupViewProvider {
    val salePageGroupView: SalePageGroupView
}
