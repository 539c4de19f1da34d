/*
 * Runs a one-second countdown for an offline pay code and writes its progress into the view
 * model's state. Each tick rewrites the offline state's countdown text and regenerate flag. On
 * finish, the code and image are cleared, the selected pay type is reset and pending work is
 * cancelled.
 */
package app.wallet.ui

import android.os.CountDownTimer
import com.garravio.sdk.wallet.PayOfflineErrorType
import com.garravio.sdk.wallet.PurchaseChannel
import com.garravio.sdk.wallet.StoredValueViewModel

internal class ExpiryCountdownTimer(
    private val durationMillis: Long,
    private val viewModel: StoredValueViewModel
) : CountDownTimer(durationMillis, 1000L) {
    override fun onFinish() {
        val state = (viewModel.state.value ?: viewModel.emptyState)!!
        val walletState = state.copy(offlineState = state.offlineState?.copy(
            payImage = null,
            payCode = "",
            countdown = null,
            canRegeneratePayCode = false,
        ))
        viewModel.state.value = walletState
        viewModel.selectedPayTypeId = null
        // Only in-store purchases also raise CodeExpired on the error state; other channels just
        // see the cleared state.
        if (state.type == PurchaseChannel.Instore) {
            viewModel.errorState.value = PayOfflineErrorType.CodeExpired
        }
        viewModel.cancelPendingJob()
    }

    override fun onTick(millisUntilFinished: Long) {
        val state = (viewModel.state.value ?: viewModel.emptyState)!!
        // Elapsed time since start: a duration of 60000 with 54000 left gives 6000.
        val timeSpentMillis = durationMillis - millisUntilFinished
        val offlineState = state.offlineState
        // For the first five seconds no countdown shows and regeneration stays off. After that
        // both appear, so 54000 ms left shows "54".
        if (timeSpentMillis > 5000) {
            val newOfflineState = offlineState?.copy(
                countdown = secondsLeft(millisUntilFinished),
                canRegeneratePayCode = true,
            )
            val newState = state.copy(
                offlineState = newOfflineState,
            )
            viewModel.state.value = newState
        } else {
            val newState = state.copy(
                offlineState = offlineState?.copy(
                    countdown = null,
                    canRegeneratePayCode = false,
                )
            )
            viewModel.state.value = newState
        }
    }

    // "mm:ss" while at least a minute is left, plain seconds below that, nothing at zero.
    private fun secondsLeft(millisUntilFinished: Long): String? {
        val totalSeconds = millisUntilFinished / 1000L
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        // Below one second, as with 999 ms, totalSeconds is 0 and no text is returned.
        if (totalSeconds == 0L) {
            return null
        }
        // 125000 ms gives 2 minutes 5 seconds, formatted as "02:05".
        return if (minutes > 0L) {
            String.format("%02d:%02d", minutes, seconds)
        } else {
            totalSeconds.toString()
        }
    }
}
