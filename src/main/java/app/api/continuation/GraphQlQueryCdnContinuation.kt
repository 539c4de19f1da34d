package app.api.continuation

import b0.m_2
import b0.o_2
import i0.d_2
import app.settings.AppConfig

/**
 * CDN queries have separate persisted and plain clients, chosen by the same flag.
 */
suspend fun GraphQlQueryCdnContinuation( query: o_2<out m_2.a_2, Any, out m_2.b_2>) = d_2.a((if (AppConfig.isGraphQLPersistedQueryEnabled()) {
    GraphQlQueryFlows.bffPersistedQueryCdnClient } else
        GraphQlQueryFlows.bffCdnClient).b(
    query
)).await()
