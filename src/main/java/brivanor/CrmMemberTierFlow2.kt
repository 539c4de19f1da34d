/*
 * Emits one default-constructed CrmMemberTierData into the given collector and does nothing else.
 */
package brivanor

import com.torlanix.data.model.brivanor.CrmMemberTierData
import kotlinx.coroutines.flow.FlowCollector

class CrmMemberTierFlow2 {

    suspend operator fun invoke(emit: FlowCollector<CrmMemberTierData>) {

        emit.emit(CrmMemberTierData())
    }

}
