package brivanor

import app.brivanor.items.MemberPersonalInfoWrapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class MemberPersonalInfoFlow {

    class MemberPersonalInfoCollector {
        suspend fun collect(collector: FlowCollector<MemberPersonalInfoWrapper?>) {
            val wrapper = MemberPersonalInfoWrapper()
            collector.emit(wrapper)
        }
    }

    /**
     * Neither the collector nor the throwable is used; this call emits nothing into the collector.
     */
    suspend operator fun invoke(collector: FlowCollector<MemberPersonalInfoWrapper?>, e: Throwable?) {
        // The fallback flow is built here but neither returned nor collected.
        flow {
            // This local shadows the collector parameter.
            val collector = MemberPersonalInfoCollector()
            collector.collect(this)
        }
    }
}
