package app.deliverypayment

import com.torlanix.data.model.salepagev2info.SalePageWrapper

/**
 * What DeliveryPaymentView draws its sheet from: the sale page whose pay profiles and shipping
 * types become rows ([salePage]); [displayName] names one of its shipping types.
 */
class PayShippingState : DeliveryPaymentStrategy {
    lateinit var salePage: SalePageWrapper

    /** The name of the sale page's shipping type at [index] (empty when it has none). */
    fun displayName(index: Int): String = salePage.shippingTypeList[index].ShippingTypeName.orEmpty()
}
