package brivanor

import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class MemberLocationTradesSummaryFlow {

    /**
     * The cause is unused; the inner flow is emitted into the collector, so a default summary
     * reaches the collector.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        // The fallback flow is emitted into the collector
        collector.emitAll(flow<MemberLocationTradesSummaryRoot?> {
            MemberLocationTradesSummaryEmitter().invoke(this)
        })
    }

    private class MemberLocationTradesSummaryEmitter {

        suspend operator fun invoke(collector: FlowCollector<MemberLocationTradesSummaryRoot?>) {
            collector.emit(MemberLocationTradesSummaryRoot())
        }
    }
}
