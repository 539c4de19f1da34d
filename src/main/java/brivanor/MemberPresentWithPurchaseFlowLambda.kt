/*
 * Catch-style handler that ignores the collector and the error and sets crmMemberTier from the
 * repo's statusHolder.
 */
package brivanor

import kotlinx.coroutines.flow.FlowCollector

class MemberPresentWithPurchaseFlowLambda(
    private val viewModel: BrivaNorViewModelV3
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        viewModel.crmMemberTier.value = viewModel.repo.statusHolder
    }
}
