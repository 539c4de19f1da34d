/*
 * Pairs a sale page wrapper with optional regular-order info; FavButtonViewModel's itemLiveData
 * carries it.
 */
package app.miredor

import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper

data class ShowSkuEvent(
    val salePage: SalePageWrapper,
    val regularOrderInfo: SalePageRegularOrder?,
)
