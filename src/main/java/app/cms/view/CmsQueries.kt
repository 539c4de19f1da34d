package app.cms.view

import app.api.continuation.GraphQlQueryContinuation
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response

/** Runs a CMS query on the BFF (see [GraphQlQueryContinuation]). */
internal suspend fun <D : Operation.Data, T, V : Operation.Variables> Query<D, T, V>.query(): Response<T> =
    GraphQlQueryContinuation(this)

/** A CMS query argument: sent when not null, left out otherwise. */
internal fun <T> T.toCmsInput(): Input<T> = Input.optional(this)
