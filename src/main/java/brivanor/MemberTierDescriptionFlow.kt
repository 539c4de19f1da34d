/*
 * Catch-style handler that ignores the throwable and emits one MemberTierCalculateDescription with
 * empty strings, so collectors get a placeholder instead of the failure.
 */
package brivanor

import com.torlanix.data.model.brivanor.MemberTierCalculateDescription
import com.torlanix.data.model.brivanor.MemberTierCalculateDescriptionData
import kotlinx.coroutines.flow.FlowCollector

class MemberTierDescriptionFlow {
    suspend operator fun invoke(collector: FlowCollector<MemberTierCalculateDescription>, e: Throwable) {
        collector.emit(MemberTierCalculateDescription("", "", MemberTierCalculateDescriptionData("")))
    }
}
