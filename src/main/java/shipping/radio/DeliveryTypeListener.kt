package shipping.radio

import checkout.payment.FilterItem
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.ShoppingCartStoreListType

/**
 * Row callbacks, each identified by the position given to bind.
 */
interface DeliveryTypeListener {
    fun onSelected(position: Int)
    fun onEdit(position: Int, wrapper: FilterItem)
    fun onDelete(position: Int, wrapper: FilterItem)

    /** A shipping row (ShippingRadioView) was tapped: the whole row ([isRowClick]) or its other-options link. */
    fun onItemCheck(position: Int, wrapper: FilterItem, isRowClick: Boolean)

    /** A weight-billed delivery type's note was tapped. */
    fun onClickWeightCharge(shippingWeightProfile: ShippingWeightProfile)

    /** A store-pickup row's store list link was tapped. */
    fun onShowStoreList(storeListType: ShoppingCartStoreListType)
}
