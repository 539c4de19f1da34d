/*
 * Whatever Boolean it receives, reloads LINE joining reward info in the view model's scope,
 * passing the app version name and the current language setting.
 */
package brivanor

import androidx.lifecycle.viewModelScope
import app.navigation.ToastUtils
import app.settings2.LocaleCurrencySettings
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch

class BrivaNorVersionLambda(private val fragment: BrivaNorFragmentV3) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val lang = LocaleCurrencySettings(fragment.requireContext()).switchLanguage2
        fragment.viewModel.viewModelScope.launch {
            loadLineJoiningRewardInfo(true, fragment.viewModel, ToastUtils.getAppVersionName(), lang)
        }
    }
}
