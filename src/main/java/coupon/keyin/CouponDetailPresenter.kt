/*
 * Sets out how the coupon UI talks to its handler: callbacks for events, code input and dialog
 * dismissal, plus shared Compose state holders for the current event and the loading flag. DEFAULT
 * is a no-op implementation whose states start at Idle and false and are never changed by its own
 * methods.
 */
package coupon.keyin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Handles coupon events and exposes their UI state.
 */
interface CouponDetailPresenter {
    fun onEvent(event: CouponDetailEvent)
    fun onCodeInput(code: String)
    fun onDialogDismiss()

    fun getEventState(): MutableState<CouponDetailEvent>
    fun getLoadingState(): MutableState<Boolean>

    companion object {
        val DEFAULT: CouponDetailPresenter = EmptyCouponDetailPresenter

        private object EmptyCouponDetailPresenter : CouponDetailPresenter {
            private val eventState = mutableStateOf<CouponDetailEvent>(CouponDetailEvent.Idle)
            private val loading = mutableStateOf(false)
            override fun onEvent(event: CouponDetailEvent) = Unit
            override fun onCodeInput(code: String) = Unit
            override fun onDialogDismiss() = Unit
            override fun getEventState(): MutableState<CouponDetailEvent> = eventState
            override fun getLoadingState(): MutableState<Boolean> = loading
        }
    }
}
