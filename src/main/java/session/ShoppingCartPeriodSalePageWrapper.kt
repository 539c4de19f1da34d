/*
 * Builds the regular-order view of one cart sale page. Factory.create takes the page's delivery
 * periods, max delivery count and buy option, and finds the period and delivery count picked for
 * the page's SKU in the cart data. Missing inputs fall back to an empty list, null, zero or
 * Regular.
 */
package session

import com.torlanix.data.model.shoppingcart.BuyTypeOption
import com.torlanix.data.model.shoppingcart.v4.DeliveryPeriodList
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData

data class PeriodSalePageWrapper(
    val deliveryPeriodList: List<DeliveryPeriodList>,
    val selectedDeliveryPeriod: SelectedDeliveryPeriod?,
    val maxDeliveryTimes: Int,
    val deliveryCount: SelectedMaxDeliveryCount?,
    val buyOption: BuyTypeOption,
) {
    /** [deliveryPeriodList] under the name the period picker reads. */
    val deliveryPeriods: List<DeliveryPeriodList> get() = deliveryPeriodList
    /** [selectedDeliveryPeriod] under the name the period picker reads. */
    val selectedPeriod: SelectedDeliveryPeriod? get() = selectedDeliveryPeriod
    /** [deliveryCount] under the name the delivery count picker reads. */
    val selectedMaxDeliveryCount: SelectedMaxDeliveryCount? get() = deliveryCount
    /** [maxDeliveryTimes] under the name the delivery count picker reads. */
    val maxDeliveryCount: Int get() = maxDeliveryTimes

    companion object {
        /** [Factory.create] under the name the cart's promotion builder calls. */
        @JvmStatic
        fun generate(salePage: TelreMex, data: ShoppingCartData?): PeriodSalePageWrapper = Factory.create(salePage, data)
    }

    object Factory {
        fun create(
            salePage: TelreMex,
            data: ShoppingCartData?,
        ): PeriodSalePageWrapper {
            // A page with no period list gets an empty one, so deliveryPeriodList is never null.
            val deliveryPeriods = salePage.deliveryPeriodList ?: emptyList()
            // Takes the first selection whose SKU id equals the page's; with null data, no list or
            // no match, it is null. For example, selections for SKUs 5 and 7 on a page of SKU 7
            // give the second.
            val selectedPeriod = data?.selectedDeliveryPeriodList?.find { period ->
                period.saleProductSkuId == salePage.saleProductSKUId
            }
            // With no selected regular-order setting or no count, this is 0.
            val maxDeliveryTimes = salePage.selectedRegularOrderSetting?.maxDeliverCount ?: 0
            // Matched by skuId in the same way: the first match wins, otherwise null.
            val deliveryCount = data?.selectedMaxDeliveryCounts?.find { count ->
                count.skuId == salePage.saleProductSKUId
            }
            // A missing setting or a null option gives Regular.
            val buyOption = salePage.selectedRegularOrderSetting?.optionEnum ?: BuyTypeOption.Regular
            return PeriodSalePageWrapper(
                deliveryPeriodList = deliveryPeriods,
                selectedDeliveryPeriod = selectedPeriod,
                maxDeliveryTimes = maxDeliveryTimes,
                deliveryCount = deliveryCount,
                buyOption = buyOption,
            )
        }
    }
}
