package brivanor

import com.torlanix.data.model.brivanor.StampPointInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class StampPointInfoFlow {

    /**
     * The flow built here is never collected, so nothing is emitted to emit and timeout is unused.
     */
    suspend operator fun invoke(emit: FlowCollector<StampPointInfo>, timeout: Throwable) {

        // The created flow is not collected here
        flow<StampPointInfo> {
            StampPointInfoEmitter()(this)
        }
    }

    /**
     * Emits one default StampPointInfo when invoked.
     */
    class StampPointInfoEmitter() {
        suspend operator fun invoke(emit: FlowCollector<StampPointInfo>) {

            emit.emit(StampPointInfo())

        }

    }
}
