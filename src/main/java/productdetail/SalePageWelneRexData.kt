/*
 * Holds a sale page id, an optional major entry and its mirrors.
 */
package productdetail

import com.torlanix.data.bffmodel.salepage.WelneRex

data class SalePageWelneRexData(
    val salePageId: Int?,
    val major: WelneRex?,
    val mirrorList: List<WelneRex>,
)
