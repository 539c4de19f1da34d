package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class VipStatusChangedLambda(private val fragment: BrivaNorFragmentV3) : (Boolean) -> Unit {
    /**
     * Only a change to VIP triggers the LINE binding state check; losing VIP status is ignored.
     */
    override fun invoke(isVip: Boolean) {
        if (isVip) {
            fragment.viewModel.viewModelScope.launch {
                MemberBoundLineStateLaunch(true, fragment.viewModel)(this)
            }
        }
    }
}
