/*
 * Builds a WalletLaunchInfo and publishes it through launchInfo, while loading and launching track
 * progress. When the multipass flag is on, prepareLaunchInfo fetches a token for the stored user
 * id; otherwise it publishes info with a null token at once. Errors go to ErrorHandler.
 */
package app.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errorhandling.ErrorHandler
import app.helper.FeatureFlags
import app.resource.UserPreferences
import app.settings.AppConfig
import kotlinx.coroutines.launch

internal class WalletViewModel : ViewModel() {

    private val repository = MultiPassRepository()
    private val sessionStore = UserPreferences()

    val launchInfo = MutableLiveData<WalletLaunchInfo>()
    val loading = MutableLiveData<Boolean>()

    /**
     * This class never reads the flag. It is set before the coroutine starts, so it is already
     * true when prepareLaunchInfo returns.
     */
    var launching = false

    fun prepareLaunchInfo(type: WalletEvent, shouldVerify: Boolean, shouldEnroll: Boolean) {
        launching = true
        viewModelScope.launch {
            try {
                loading.value = true

                if (FeatureFlags.isMultiPassEnabled()) {
                    // The inner coroutine owns the fetch's error handling, and its finally clears
                    // loading and launching even when the fetch throws.
                    viewModelScope.launch {
                        try {
                            val userId = sessionStore.getString("com.torlanix.app.guid")
                            val resp = repository.fetchMultiPassToken(
                                appVersion = AppConfig.getMinAppVersion(),
                                userId = userId
                            )
                            // Only "API0001" is accepted. Any other code is thrown as an Exception
                            // whose message is that code, so the catch below reports it.
                            if (resp.returnCode == "API0001") {
                                launchInfo.value =
                                    WalletLaunchInfo(
                                        token = resp.multipassToken,
                                        type,
                                        shouldVerify,
                                        shouldEnroll,
                                    )
                            } else {
                                Exception(resp.returnCode).let { throw it }
                            }
                        } catch (error: Throwable) {
                            ErrorHandler.handleError(error)
                        } finally {
                            loading.value = false
                            launching = false
                        }
                    }
                } else {
                    launchInfo.value =
                        WalletLaunchInfo(
                            token = null,
                            type,
                            shouldVerify,
                            shouldEnroll,
                        )
                    loading.value = false
                    launching = false
                }
            } catch (error: Throwable) {
                // Catches only failures raised directly in the outer block, such as the feature
                // flag check. Errors from the token fetch are handled inside the inner coroutine.
                ErrorHandler.handleError(error)
            }
        }
    }
}
