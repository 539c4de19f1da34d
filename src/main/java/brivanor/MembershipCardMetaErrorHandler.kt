/*
 * Replaces a failed MembershipCardMeta stream with one default-constructed MembershipCardMeta,
 * built in a nested flow and collected into the caller's collector.
 */
package brivanor

import com.torlanix.data.model.brivanor.MembershipCardMeta
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class MembershipCardMetaErrorHandler {

    suspend fun handle(emitter: FlowCollector<MembershipCardMeta>, e: Throwable) {
        // The nested flow completes after its single emission, so handle returns once the default
        // value is delivered.
        flow<MembershipCardMeta> {
            MembershipCardMetaEmitter().emit(this)
        }.collect(emitter)
    }

    class MembershipCardMetaEmitter() {
        suspend fun emit(emitter: FlowCollector<MembershipCardMeta>) {
            emitter.emit(MembershipCardMeta())
        }
    }
}
