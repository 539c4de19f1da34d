package com.torlanix.data.model.salepage

/**
 * A sale page's real-time answer (getSalePageRealTimeData), merged into a SalePageWrapper with the
 * page's V2 info. [EMPTY] stands for "no real-time data": mergers keep the wrapper as it is.
 * The tree reads none of its fields yet; the GraphQL form (SalePageRealTimeData2, over
 * Android_salePage_realtime_infoQuery) is not in the tree.
 */
class SalePageRealTimeData {
    companion object {
        @JvmField
        val EMPTY = SalePageRealTimeData()
    }
}
