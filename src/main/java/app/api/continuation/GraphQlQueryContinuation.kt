/*
 * Runs a GraphQL query once through the non-CDN Apollo client, persisted or plain per the current
 * setting, and suspends until the response is returned.
 */
package app.api.continuation

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import app.settings.AppConfig

suspend fun <D : Operation.Data, T, V : Operation.Variables> GraphQlQueryContinuation(query: Query<D, T, V>): Response<T> = (if (AppConfig.isGraphQLPersistedQueryEnabled()) { GraphQlQueryFlows.bffPersistedQueryClient } else { GraphQlQueryFlows.bffClient }).query(query).await()
