package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class VipStatusChangedLambda(private val fragment: BrivaNorFragmentV3) : (Boolean) -> Unit {
    /**
     * Only with LINE binding open (the view model's LINE binding flow) is the member's LINE binding state checked.
     */
    override fun invoke(isVip: Boolean) {
        if (isVip) {
            fragment.viewModel.viewModelScope.launch {
                MemberBoundLineStateLaunch(true, fragment.viewModel)(this)
            }
        }
    }
}
