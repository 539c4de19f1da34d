/*
 * Emits one default-constructed MemberCardsDetailData to the collector, with no network call.
 */
package brivanor

import com.torlanix.data.model.brivanor.MemberCardsDetailData
import kotlinx.coroutines.flow.FlowCollector

class MemberCardsDetailFlow {
    suspend fun collectTo(collector: FlowCollector<MemberCardsDetailData>) {
        val data = MemberCardsDetailData()
        collector.emit(data)
    }
}
