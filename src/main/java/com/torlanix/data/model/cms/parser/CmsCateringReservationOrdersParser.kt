/*
 * Builds the reservation-orders row from two inputs, the module's attributes and the order list
 * given to the constructor. A title or spacing the attributes lack is replaced by a default. Each
 * non-null order becomes one order item, in list order, and any null entry is dropped.
 */
package com.torlanix.data.model.cms.parser

import app.catering.CateringReservationOrdersAttributesResponse
import cms.item.CmsItemCateringReservationOrderData
import cms.module.CmsModuleItem
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.graphql.api.catering.Android_reservationOrderListQuery
import java.text.DateFormatSymbols

/**
 * Builds a CateringReservationOrders module's row from its attributes (title, spacing) and the
 * member's reservation [orders]: a reservation date "yyyy-MM-dd" gives the month (its short name)
 * and day shown, its first two descriptions the order's two lines. Disabled, or for another module,
 * it gives no row.
 */
class CmsCateringReservationOrdersParser(
    private val orders: List<Android_reservationOrderListQuery.ReservationOrder?>,
    private val enabled: Boolean,
) {
    fun parse(moduleItem: CmsModuleItem<*, *>): List<CmsModuleWrapper<CmsCateringReservationOrders>> {
        val attributes = moduleItem.attributes as? CateringReservationOrdersAttributesResponse
        // The enabled flag is checked first. The safe cast yields null for any other module's
        // attributes, so both cases end in an empty list.
        if (!enabled || attributes == null) return emptyList()
        val module = CmsCateringReservationOrders(
            attributes.title ?: CmsTitle(),
            orders.filterNotNull().mapTo(ArrayList()) { order(it) },
            attributes.spaceInfo ?: CmsSpaceInfo("", null, null, null, null, "#FFFFFF"),
        )
        // The result is always exactly one row, whose view type comes from the built module.
        return listOf(CmsModuleWrapper(module.type, module))
    }

    private fun order(order: Android_reservationOrderListQuery.ReservationOrder): CmsItemCateringReservationOrderData {
        // The date is split on '-', so month part "03" gives 3 and shortMonths[2], the locale's
        // short name for the third month. Day "07" gives 7 and is shown as "7". A missing date
        // splits to [""], so month and day are both "". A month of 0 or above 12 finds no name
        // (shortMonths' 13th entry is empty), so the month is "".
        val date = order.reservationDate.orEmpty().split('-')
        return CmsItemCateringReservationOrderData(
            id = order.id,
            serviceType = order.serviceType,
            state = order.state,
            stateText = order.stateText.orEmpty(),
            month = date.getOrNull(1)?.toIntOrNull()?.let { DateFormatSymbols.getInstance().shortMonths.getOrNull(it - 1) }.orEmpty(),
            day = date.getOrNull(2)?.toIntOrNull()?.toString().orEmpty(),
            time = order.reservationTime.orEmpty(),
            desc1 = order.descriptions?.getOrNull(0).orEmpty(),
            desc2 = order.descriptions?.getOrNull(1).orEmpty(),
            storeImageLink = order.storeImageUrl,
            brandName = order.brandName,
            imageRes = null,
            url = order.linkUrl,
        )
    }
}
