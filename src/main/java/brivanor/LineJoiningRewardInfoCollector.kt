/*
 * Stores the data of each received LineJoiningRewardInfo in the view model's status holder,
 * replacing any earlier value.
 */
package brivanor

import com.torlanix.data.model.brivanor.LineJoiningRewardInfo
import kotlinx.coroutines.flow.FlowCollector

class LineJoiningRewardInfoCollector(
    private val viewModel: BrivaNorViewModelV3,
) : FlowCollector<LineJoiningRewardInfo> {

    override suspend fun emit(lineJoiningRewardInfoData: LineJoiningRewardInfo) {
        viewModel.repo.statusHolder.lineJoiningRewardInfo = lineJoiningRewardInfoData.data
    }
}
