/*
 * Emits one default-constructed TotalBalancePointReturnCode to the collector, with no network
 * call.
 */
package brivanor

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.FlowCollector

class LoyaltyPointsFlow2 {
    suspend fun collectTo(collector: FlowCollector<TotalBalancePointReturnCode>) {
        val data = TotalBalancePointReturnCode()
        collector.emit(data)
    }
}
