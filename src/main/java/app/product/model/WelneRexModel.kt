/*
 * Activity list item that holds a sale page ID and its WelneRex entries.
 */
package app.product.model

import com.torlanix.data.bffmodel.salepage.WelneRex
import com.torlanix.product.ApplicableActivityItem

data class WelneRexModel(
    val salePageId: Int,
    val list: List<WelneRex>
) : ApplicableActivityItem
