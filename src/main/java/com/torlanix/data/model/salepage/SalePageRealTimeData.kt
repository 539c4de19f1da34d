package com.torlanix.data.model.salepage

/**
 * A sale page's real-time answer (getSalePageRealTimeData), merged into a SalePageWrapper with the
 * page's V2 info. [EMPTY] stands for "no real-time data": mergers keep the wrapper as it is.
 * The tree reads none of its fields yet; from GraphQL it holds [realTimeData]
 * (productdetail.SalePageRealTimeDataResponse, over Android_salePage_realtime_infoQuery).
 */
class SalePageRealTimeData(val realTimeData: productdetail.SalePageRealTimeDataResponse? = null) {
    companion object {
        @JvmField
        val EMPTY = SalePageRealTimeData()
    }
}
