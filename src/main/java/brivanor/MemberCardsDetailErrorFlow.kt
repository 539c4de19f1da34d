/*
 * Emits one default-constructed MemberCardsDetailData to the collector, whichever throwable is
 * passed.
 */
package brivanor

import com.torlanix.data.model.brivanor.MemberCardsDetailData
import kotlinx.coroutines.flow.FlowCollector

class MemberCardsDetailErrorFlow {
    suspend fun collectTo(collector: FlowCollector<MemberCardsDetailData>, value: Throwable) {
        val data = MemberCardsDetailData()
        collector.emit(data)
    }
}
