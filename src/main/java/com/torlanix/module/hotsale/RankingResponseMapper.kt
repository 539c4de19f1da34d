/*
 * Turns an Apollo hot-sale ranking response into a list of HotSaleData, returning an empty list
 * when the response has no data or no ranking list, and dropping null entries before conversion.
 */
package com.torlanix.module.hotsale

import com.apollographql.apollo.api.Response
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import app.hotsale2.HotSaleData

internal class RankingResponseMapper : (Response<*>) -> List<HotSaleData> {
    override fun invoke(response: Response<*>): List<HotSaleData> {
        return (response.data as HotSaleRankingListQuery.Data?)
                ?.hotSaleRankingList?.let { HotSaleData.HotSaleDataMapper.toHotSaleDataList(it.filterNotNull()) } ?: emptyList()
    }
}
