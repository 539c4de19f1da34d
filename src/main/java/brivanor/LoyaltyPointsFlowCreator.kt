package brivanor

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.FlowCollector

// Falls back to an empty loyalty points result when the request fails
class LoyaltyPointsFlowCreator {
    /**
     * The error is ignored, and an empty result is emitted so downstream combining still receives
     * a value.
     */
    suspend fun invoke(collector: FlowCollector<TotalBalancePointReturnCode>, e: Throwable) {
        collector.emit(TotalBalancePointReturnCode())
    }
}
