/*
 * Supplies a fallback when the hot sale ranking query fails. It ignores the throwable and returns
 * a one-item Flowable whose response carries data with an empty ranking list, so downstream code
 * gets an empty result instead of an error.
 */
package hotsale.ranking

import app.settings.AppConfig
import com.apollographql.apollo.api.Response
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import io.reactivex.Flowable
import io.reactivex.functions.Function

class HotSaleRankingErrorFallback : Function<Throwable, Flowable<Response<HotSaleRankingListQuery.Data>>> {
    override fun apply(t: Throwable): Flowable<Response<HotSaleRankingListQuery.Data>> {
        val builder = Response.builder<HotSaleRankingListQuery.Data>(
            HotSaleRankingListQuery(
                shopId = AppConfig.minAppVersion,
                first = 4,
                rankingType = "weekly"
            )
        )
        // An empty ArrayList rather than null, so consumers can iterate without a null check.
        builder.data(HotSaleRankingListQuery.Data(
            hotSaleRankingList = arrayListOf()
        ))
        return Flowable.just(Response(builder))
    }
}
