/*
 * Fixed 30-second countdown that forwards each one-second tick as whole seconds left, and the end
 * of the countdown, to the two lambdas passed in.
 */
package app.dialogs

import android.os.CountDownTimer

internal class VerifyCodeCountDownTimer(
    private val onFinishListener: () -> Unit,
    private val onTickListener: (String) -> Unit,
) : CountDownTimer(
    timeUntilLimit,
    timeUntilLimitCountDownIntervalMillis
) {
    override fun onFinish() {
        onFinishListener.invoke()
    }

    /**
     * Integer division drops the fraction, e.g. 29700 ms left gives "29".
     */
    override fun onTick(millisUntilFinished: Long) {
        onTickListener.invoke(
            (millisUntilFinished / 1000).toString()
        )
    }

    companion object {
        private const val timeUntilLimit = 30 * 1000L

        private const val timeUntilLimitCountDownIntervalMillis = 1 * 1000L
    }
}
