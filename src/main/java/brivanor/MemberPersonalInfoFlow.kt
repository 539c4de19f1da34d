package brivanor

import app.brivanor.items.MemberPersonalInfoWrapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class MemberPersonalInfoFlow {

    class MemberPersonalInfoCollector {
        suspend fun collect(collector: FlowCollector<MemberPersonalInfoWrapper?>) {
            val wrapper = MemberPersonalInfoWrapper()
            collector.emit(wrapper)
        }
    }

    /**
     * The throwable is unused; the fallback flow is emitted into the collector, so an empty wrapper
     * reaches it.
     */
    suspend operator fun invoke(collector: FlowCollector<MemberPersonalInfoWrapper?>, e: Throwable?) {
        // The fallback flow is emitted into the collector.
        collector.emitAll(flow {
            // This local shadows the collector parameter.
            val collector = MemberPersonalInfoCollector()
            collector.collect(this)
        })
    }
}
