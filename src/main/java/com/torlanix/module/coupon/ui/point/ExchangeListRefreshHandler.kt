package com.torlanix.module.coupon.ui.point

import events.ActionHandler
import vallelor.Coupon2

/** A points-exchange ticket's refresh request (e.g. its countdown ended): the list draws its rows again. */
class ExchangeListRefreshHandler(private val adapter: PribeBexExchangeAdapter) : ActionHandler {
    override fun handle(coupon: Coupon2) = adapter.notifyDataSetChanged()
}
