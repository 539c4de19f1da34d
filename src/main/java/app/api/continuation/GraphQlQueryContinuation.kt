package app.api.continuation

import b0.m_2
import b0.o_2
import i0.d_2
import app.settings.AppConfig

/**
 * Client choice mirrors the mutation path, so both honour the same flag.
 */
suspend fun GraphQlQueryContinuation(query: o_2<out m_2.a_2, Any, out m_2.b_2>) = d_2.a((if (AppConfig.isGraphQLPersistedQueryEnabled()) { GraphQlQueryFlows.bffPersistedQueryClient } else { GraphQlQueryFlows.bffClient }).b(query)).await()
