/*
 * Redeems a typed coupon code for the current member and publishes the result as a
 * CouponDetailEvent in Compose state that the UI observes. takeCouponWithCode either returns at
 * once when the feature flag is off, or sets Loading and launches a viewModelScope coroutine that
 * calls the coupon API with config values and a stored guid. A success code leads to a navigation
 * event for gift coupons or a plain success event. Other codes become a message event, and thrown
 * errors go to ErrorHandler.
 */
package coupon.keyin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.continuation.CouponApiClient
import app.errorhandling.ErrorHandler
import app.helper.FeatureFlags
import app.network.ApiReturnCode
import app.settings.AppConfig
import app.settings.CouponType2
import com.torlanix.data.model.ecoupon.v2.CouponType
import kotlinx.coroutines.launch

class CouponKeyInViewModel(val repo: CouponServices) : ViewModel() {

    private val _uiState =
        mutableStateOf<CouponDetailEvent>(CouponDetailEvent.Idle)
    val uiState: MutableState<CouponDetailEvent> = _uiState

    private val _loading = mutableStateOf(false)
    val loading: MutableState<Boolean> = _loading

    fun takeCouponWithCode(code: String) {
        if (!FeatureFlags.isEnabled()) {
            // Feature off: hand the code back without calling the API
            _uiState.value = CouponDetailEvent.CodeInputRequired(code)
            return
        }

        // Set before the launch so the UI sees Loading while the request is in flight.
        _uiState.value = CouponDetailEvent.Loading
        viewModelScope.launch {
            try {
                val r = CouponApiClient.setupMemberCoupon(
                    AppConfig.getMinAppVersion(),
                    code,
                    repo.helper.getValue("com.torlanix.app.guid"),
                    CouponType.All.value,
                    AppConfig.getMaxPageSize(),
                )

                // A null or any non-API0001 return code lands here; a missing message is shown as
                // an empty string.
                if (ApiReturnCode.API0001.toString() != r.returnCode) {
                    _uiState.value = CouponDetailEvent.ShowMessage(r.message ?: "")
                    return@launch
                }

                val item = r.memberCouponSetupItem
                // The type text is matched case-insensitively against CouponType2 values; a
                // missing item, missing type or unknown type gives null and falls to the else
                // branch.
                val eType = item?.eCouponType?.let { t ->
                    CouponType2.entries.firstOrNull { it.value.equals(t, ignoreCase = true) }
                }

                when (eType) {
                    CouponType2.GIFT_COUPON ->{
                        // Missing ids fall back to 0L, while a missing start time is passed
                        // through as null.
                        _uiState.value = CouponDetailEvent.NavigateToCouponList(r.message ?: "",
                            item?.eCouponId ?: 0L,
                            item?.eCouponSlaveId ?: 0L,
                            item?.usingStartDateTime?.timeLong,)
                    }
                    else -> {
                        _uiState.value = CouponDetailEvent.CollectSuccess
                    }
                }
            } catch (e: Throwable) {
                ErrorHandler.handleError(e)
            }
        }
    }
}
