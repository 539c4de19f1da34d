package app.dialogs

import android.os.CountDownTimer

/**
 * Keeps at most one CountDownTimer reference; null means no timer is held.
 */
class TimerHolder {
    var timer: CountDownTimer? = null

    /** Starts the code countdown (30 s), dropping the one held before. */
    fun startTimer(onTick: (String) -> Unit, onFinish: () -> Unit) {
        timer?.cancel()
        timer = VerifyCodeCountDownTimer(onFinish, onTick).also { it.start() }
    }
}
