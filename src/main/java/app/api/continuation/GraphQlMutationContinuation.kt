/*
 * Sends a GraphQL mutation through one of two shared Apollo clients, chosen by the persisted-query
 * setting at each call, and suspends until the response arrives.
 */
package app.api.continuation

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import app.settings.AppConfig

// Persisted queries use their own client when enabled.
suspend fun <D : Operation.Data, T, V : Operation.Variables> GraphQlMutationContinuation(mutation: Mutation<D, T, V>): Response<T> = (if (AppConfig.isGraphQLPersistedQueryEnabled()) { GraphQlQueryFlows.bffPersistedQueryClient } else {
    GraphQlQueryFlows.bffClient
}).mutate(
    mutation
).await()
