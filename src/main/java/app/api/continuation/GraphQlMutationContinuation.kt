package app.api.continuation

import b0.l_2
import b0.m_2
import i0.d_2
import app.settings.AppConfig

// Persisted queries use their own client when enabled.
suspend fun GraphQlMutationContinuation( mutation: l_2<out m_2.a_2, Any, out m_2.b_2>) = d_2.a((if (AppConfig.isGraphQLPersistedQueryEnabled()) { GraphQlQueryFlows.bffPersistedQueryClient } else {
    // The flag is read on every call, so toggling it switches clients without restarting.
    GraphQlQueryFlows.bffClient
}).a(
    mutation
)).await()
