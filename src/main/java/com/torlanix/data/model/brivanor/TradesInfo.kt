package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The member's accumulated trades: in store, online, and the time the sums were last updated. */
class TradesInfo {
    @JvmField
    var locationTradesSum: BigDecimal? = null

    @JvmField
    var mobileTradesSum: BigDecimal? = null

    @JvmField
    var lastTradesDataUpdatedDateTime: String? = null
}
