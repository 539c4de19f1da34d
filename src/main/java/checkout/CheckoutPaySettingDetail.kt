/*
 * Holds a shop's payment-type display settings and channel settings for checkout; both lists
 * default to empty but may be null.
 */
package checkout

import com.torlanix.data.model.shoppingcart.v4.PayTypeChannelDetail
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail

data class CheckoutPaySettingDetail(
        val shopPayTypeDisplaySettingDetailList: List<ShopPayTypeDisplaySettingDetail>? = emptyList(),
        val shopPayTypeChannelSettingList: List<PayTypeChannelDetail>? = emptyList()
)
