package app.dialogs

import android.os.CountDownTimer

/**
 * Keeps at most one CountDownTimer reference; null means no timer is held.
 */
class TimerHolder {
    var timer: CountDownTimer? = null

}
