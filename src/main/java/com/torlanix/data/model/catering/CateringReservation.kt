package com.torlanix.data.model.catering

import com.torlanix.graphql.api.catering.Android_getCmsCateringReservationQuery

/** What the CMS catering module offers: the stores taking reservations and the dates open for them. */
data class CateringReservation(
    val stores: List<Store>,
    val reservableDates: List<String>,
) {
    data class Store(val storeId: String, val storeName: String)

    companion object {
        /** Empty lists when there is no reservation; stores without an id are left out. */
        fun from(reservation: Android_getCmsCateringReservationQuery.Reservation?): CateringReservation =
            CateringReservation(
                reservation?.stores.orEmpty().mapNotNull { s -> s?.storeId?.let { Store(it, s.storeName.orEmpty()) } },
                reservation?.reservableDates.orEmpty().filterNotNull(),
            )
    }
}
