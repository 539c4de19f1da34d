package brivanor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import referee.EmployeeReferralInfoWrapper

internal class EmployeeReferralInfoFlow {

    /**
     * Receives the upstream failure but ignores it; the built fallback flow is discarded.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        // The fallback flow is only built, never collected, so nothing is emitted
        flow<EmployeeReferralInfoWrapper?> {
            EmployeeReferralInfoEmitter().invoke(this)
        }
    }

    private class EmployeeReferralInfoEmitter {

        suspend operator fun invoke(collector: FlowCollector<EmployeeReferralInfoWrapper?>) {
            collector.emit(EmployeeReferralInfoWrapper())
        }
    }
}
