/*
 * Runs the offline pay code's lifetime as a one-second CountDownTimer bound to a
 * PayOfflineViewModel. Each tick rewrites the view model's state with a countdown label. Finishing
 * blanks the code and image, clears the transaction id, posts CodeExpired as a fatal error and
 * cancels the view model's job.
 */
package app.wallet.ui

import android.os.CountDownTimer
import com.garravio.sdk.wallet.PasscodeState
import com.garravio.sdk.wallet.PayOfflineViewModel

internal class CodeExpiryTimer constructor(
	val durationMillis: Long,
	val viewModel: PayOfflineViewModel
) : CountDownTimer(durationMillis, 1000) {

	override fun onFinish() {
		val state = (viewModel.stateData.value ?: viewModel.initialState)!!
		val finalState = state.copy(payCode = "", payImage = null, countdown = null, canRegeneratePayCode = false)
		viewModel.stateLive.value = finalState
		viewModel.transactionId = null
		viewModel.fatalErrorLive.value = PasscodeState.CodeExpired
		viewModel.cancelJob()
	}

	override fun onTick(millisUntilFinished: Long) {
		// Falls back to initialState when no state has been posted yet.
		val state = (viewModel.stateData.value ?: viewModel.initialState)!!
		val durationPassed = durationMillis - millisUntilFinished
		// The countdown is only shown once the first five seconds have passed
		val state1 = if (durationPassed > 5000) {
			val seconds = millisUntilFinished / 1000;
			val minutes = seconds / 60
			var actualSeconds = seconds % 60
			var result = if (seconds == 0L)
				null
			else if (minutes > 0)
				"%02d:%02d".format(minutes, actualSeconds)
			else seconds.toString()
			state.copy(countdown = result, canRegeneratePayCode = true)
		}
		else
			state.copy(countdown = null, canRegeneratePayCode = false)

		viewModel.stateLive.value = state1
	}

}
