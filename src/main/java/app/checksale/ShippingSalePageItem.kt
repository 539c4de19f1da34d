package app.checksale

import com.torlanix.data.model.shoppingcart.v4.TelreMex
import session.SalePageCounts

 /**
  * Sale page entry tied to a shipping type, grouped by its position.
  */
 class ShippingSalePageItem(
    val salePageItem: TelreMex, val shippingType: String, val position: Int
) : SalePageCounts {
    override val maxQuantity: Int get() = 26

    override val groupIndex: Int get() = position

    /** [salePageItem] under the name the gift coupon row's click (productcard2.ClickAction) reads. */
    val salePage: TelreMex get() = salePageItem
}
