package brivanor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import referee.EmployeeReferralInfoWrapper

internal class EmployeeReferralInfoFlow {

    /**
     * Receives the upstream failure but ignores it; the fallback flow is emitted into the collector.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        // The fallback flow is emitted into the collector
        collector.emitAll(flow<EmployeeReferralInfoWrapper?> {
            EmployeeReferralInfoEmitter().invoke(this)
        })
    }

    private class EmployeeReferralInfoEmitter {

        suspend operator fun invoke(collector: FlowCollector<EmployeeReferralInfoWrapper?>) {
            collector.emit(EmployeeReferralInfoWrapper())
        }
    }
}
