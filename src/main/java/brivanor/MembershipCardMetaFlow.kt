/*
 * Emits a single default-constructed MembershipCardMeta into the given collector and returns,
 * making no service call.
 */
package brivanor

import com.torlanix.data.model.brivanor.MembershipCardMeta
import kotlinx.coroutines.flow.FlowCollector

class MembershipCardMetaFlow {

    suspend fun collect(
        collector: FlowCollector<MembershipCardMeta>
    ) {
        collector.emit(MembershipCardMeta())
    }
}
