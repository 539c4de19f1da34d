package brivanor

import com.torlanix.data.model.brivanor.StampPointInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class StampPointInfoFlow {

    /**
     * The flow built here is collected into emit; timeout is unused.
     */
    suspend operator fun invoke(emit: FlowCollector<StampPointInfo>, timeout: Throwable) {

        // The created flow is collected into emit
        flow<StampPointInfo> {
            StampPointInfoEmitter()(this)
        }.collect(emit)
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
