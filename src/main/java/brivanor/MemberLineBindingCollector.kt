/*
 * Applies a line binding result to the view model. Only API0001 uses the server's boolean; every
 * other return code marks the member as bound.
 */
package brivanor

import app.api.ApiReturnCode as ReturnCode
import com.torlanix.data.model.brivanor.MemberLineBinding
import kotlinx.coroutines.flow.FlowCollector

class MemberLineBindingCollector(
    private val viewModel: BrivaNorViewModel
) : FlowCollector<MemberLineBinding> {
    override suspend fun emit(value: MemberLineBinding) {
        val lineBindingState = value
        when (lineBindingState.returnCode) {
            ReturnCode.API0001.toString() -> {
                viewModel.repo.statusHolder.isLineBound = lineBindingState.data
                // Loading stays on exactly when the member is not bound; for example, data=false
                // sets isLoadingBrivaNor to true.
                viewModel.isLoadingBrivaNor.value = lineBindingState.data.not()
            }
            ReturnCode.API0002.toString() -> {
                viewModel.repo.statusHolder.isLineBound = true
            }
            else -> {
                viewModel.repo.statusHolder.isLineBound = true
            }
        }
    }
}
