/*
 * Receives each result from the LINE binding flow, converts its return code into a
 * BindingLineMemberResult and stores it in the view model's lineBindingResult.
 */
package brivanor

import com.torlanix.data.model.brivanor.BindingLineMember
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import kotlinx.coroutines.flow.FlowCollector

class BindLineMemberCollector(private val viewModel: BrivaNorViewModelV3) : FlowCollector<BindingLineMember> {
    override suspend fun emit(value: BindingLineMember) {
        val returnCodeRaw = value.returnCode
        // A missing or unrecognised return code maps to Unknown
        val result = returnCodeRaw?.let { BindingLineMemberResult.from(it) }
            ?: BindingLineMemberResult.Unknown
        // Each emission overwrites whatever result was stored before.
        viewModel.lineBindingResult.value = result
    }
}
