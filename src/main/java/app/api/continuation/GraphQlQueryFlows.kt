/*
 * Holds the four shared Apollo clients and turns queries into flows, choosing persisted or plain
 * and CDN or direct clients on each call.
 */
package app.api.continuation

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import app.settings.AppConfig

object GraphQlQueryFlows {
    /**
     * All four clients must be assigned before any call here or in the sibling functions, or
     * lateinit access throws.
     */
    lateinit var bffPersistedQueryCdnClient: ApolloClient
    lateinit var bffCdnClient: ApolloClient
    lateinit var bffPersistedQueryClient: ApolloClient
    lateinit var bffClient: ApolloClient

    /**
     * flowOn moves the query work onto the IO dispatcher, and buffer lets it run ahead of a slow
     * collector.
     */
    fun <D : Operation.Data, T, V : Operation.Variables> queryFlow(query: Query<D, T, V>) =
        (if (AppConfig.isGraphQLPersistedQueryEnabled()) bffPersistedQueryClient else bffClient).query(query).toFlow()
            .flowOn(Dispatchers.IO).buffer()

    fun <D : Operation.Data, T, V : Operation.Variables> queryCdnFlow(query: Query<D, T, V>) =
        (if (AppConfig.isGraphQLPersistedQueryEnabled()) bffPersistedQueryCdnClient else bffCdnClient).query(query).toFlow()
            .flowOn(Dispatchers.IO).buffer()
}
