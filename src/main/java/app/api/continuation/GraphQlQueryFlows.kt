package app.api.continuation

import apollo.fetch.c_2
import b0.m_2
import b0.o_2
import i0.d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import app.settings.AppConfig

/**
 * All four clients must be assigned before any call, or lateinit access throws.
 */
object GraphQlQueryFlows {
    lateinit var bffPersistedQueryCdnClient: c_2
    lateinit var bffCdnClient: c_2
    lateinit var bffPersistedQueryClient: c_2
    lateinit var bffClient: c_2

    /**
     * The flag is read when the flow is built, not when it is collected.
     */
    fun queryFlow( query: o_2<out m_2.a_2, Any, out m_2.b_2>) =
        d_2.b((if (AppConfig.isGraphQLPersistedQueryEnabled()) bffPersistedQueryClient else bffClient).b(query))
            .flowOn(Dispatchers.IO).buffer()

    /**
     * The upstream request runs on IO, and buffer lets it run ahead of a slow collector.
     */
    fun queryCdnFlow(query: o_2<out m_2.a_2, Any, out m_2.b_2>) =
        d_2.b((if (AppConfig.isGraphQLPersistedQueryEnabled()) bffPersistedQueryCdnClient else bffCdnClient).b(query))
            .flowOn(Dispatchers.IO).buffer()
}
