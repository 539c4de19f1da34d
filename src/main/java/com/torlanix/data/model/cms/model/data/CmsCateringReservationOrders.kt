package com.torlanix.data.model.cms.model.data

/**
 * A CMS catering reservation orders module (CateringReservationOrders): its title, its spacing and
 * the member's orders, as [cms.item.CmsCateringReservationOrderListItem] holds them.
 */
typealias CmsCateringReservationOrders = cms.item.CmsCateringReservationOrderListItem
