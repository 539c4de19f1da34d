/*
 * Turns each GraphQL favorite-list response into a list of FavoriteData and passes it to a
 * downstream collector.
 */
package app.trace.salepage

import com.torlanix.graphql.api.FavoriteListQuery
import favorite.FavoriteData
import com.apollographql.apollo.api.Response
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteListMapper(
    private val downstream: FlowCollector<List<FavoriteData>?>,
) : FlowCollector<Response<FavoriteListQuery.Data>> {

    override suspend fun emit(value: Response<FavoriteListQuery.Data>) {
        // A response without data or a favorite field emits null, and null list entries are
        // dropped before mapping.
        downstream.emit(
            value.data?.favorite?.let { favorite ->
                FavoriteData.Mapper.fromFavoriteList(
                    favorite.filterNotNull()
                )
            }
        )
    }
}
