/*
 * For each item data value, updates the member helper through MemberItemUpdater and then starts
 * step 2 of the data load with the current data key.
 */
package brivanor

import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.brivanor.VipMemberItemData
import app.member.MemberItemUpdater
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class VipMemberDataCollector(
    private val viewModel: BrivaNorViewModelV3
) : FlowCollector<VipMemberItemData> {

    override suspend fun emit(value: VipMemberItemData) {
        MemberItemUpdater(null, viewModel.memberHelper).updateFromItems(value)
        val vm = viewModel
        val dataKey = vm.brivaNorDataKey
        // launch returns at once, so emit does not wait for step 2, and step 2 is cancelled along
        // with viewModelScope.
        vm.viewModelScope.launch {
            vm.callBrivaNorDataAPIStep2(true, dataKey)
        }
    }
}
