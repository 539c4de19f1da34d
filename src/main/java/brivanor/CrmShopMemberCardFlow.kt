package brivanor

import com.torlanix.data.model.brivanor.CrmShopMemberCard
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a single default CrmShopMemberCard: the member zone's stand-in for the CRM member card
 * plan when the shop's CRM flag is off (as CrmMemberTierFlow2 does for the tier).
 */
class CrmShopMemberCardFlow {
    suspend operator fun invoke(emit: FlowCollector<CrmShopMemberCard>) {
        emit.emit(CrmShopMemberCard())
    }
}
