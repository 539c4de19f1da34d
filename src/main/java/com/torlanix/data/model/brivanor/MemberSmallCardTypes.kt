package com.torlanix.data.model.brivanor

/** The member's shipping status under the member card's name for it. */
typealias ShippingStatusData = ShippingStatus

/** The full-cost gift (gift with purchase) under the member card's name for it. */
typealias FullCostGiftData = FullCostGift
