/*
 * Runs a once-per-second countdown for a popup whose wrapper type maps to CountDown mode. It
 * publishes text sizes, the remaining-seconds text and a finish event through its LiveData fields.
 * calleNixWrapper must be set before getAspectRatio or startCountDownTimer is called, and
 * remainingSeconds must be set before the timer starts, because the loop reads it directly. Manual
 * mode leaves the timer untouched.
 */
package callenix.countdown

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.gate.MutableLiveData2
import app.livedata.refreshLiveData
import com.torlanix.callenix.CalleNixWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CalleNixViewModel : ViewModel() {
    val showCountDownEvent by lazy { MutableLiveData2<Any>() }
    val hideCountDownEvent by lazy { MutableLiveData2<Any>() }
    val timerTextLiveData by lazy { MutableLiveData2<Any>() }
    val countDownFinishedEvent by lazy { MutableLiveData2<Any>() }
    val countDownTextSizeLiveData by lazy { MutableLiveData2<Any>() }
    private var countDownJob: Job? = null
    lateinit var calleNixWrapper: CalleNixWrapper
    /**
     * Only the coroutine decrements this; at zero or below the loop is skipped and the finish
     * event fires at once.
     */
    var remainingSeconds = 0

    val countDownStartEvent by lazy { MutableLiveData2<Any>() }

    /**
     * Height over width as a Double, e.g. 1200 over 800 gives 1.5; the popup multiplies widths by
     * it.
     */
    fun getAspectRatio() = calleNixWrapper.imageHeight.toDouble() / calleNixWrapper.imageWidth

    fun startCountDownTimer() {
        when (CalleNixMode.fromValue(calleNixWrapper.type)) {
            CalleNixMode.CountDown -> {
                // When a job is already held, only start is called on it, which does nothing to a
                // job that is already running; a new coroutine is launched only when no job is
                // held.
                countDownJob?.start() ?: kotlin.run {
                    countDownJob = viewModelScope.launch {
                        try {
                            while (remainingSeconds > 0) {
                                when {
                                    // Ten or more posts the 10/6 size pair, e.g. at 12; below ten
                                    // posts 18/9, e.g. at 9.
                                    remainingSeconds >= 10 -> {
                                        countDownTextSizeLiveData.postValue(SetCountDownTextSize(10.0f, 6.0f))
                                    }
                                    else -> {
                                        countDownTextSizeLiveData.postValue(SetCountDownTextSize(18.0f, 9.0f))
                                    }
                                }
                                if (remainingSeconds > 0) {
                                    timerTextLiveData.postValue(UpdateTimer(remainingSeconds.toString()))
                                }
                                // Each tick shows the value before waiting, so starting at 3 shows
                                // 3, 2, 1, and the finish event follows about three seconds later.
                                delay(1000)
                                remainingSeconds--
                            }
                            countDownFinishedEvent.refreshLiveData()
                            // Clearing the reference lets a later start call launch a fresh
                            // coroutine.
                            countDownJob?.cancel()
                            countDownJob = null
                        } catch (e: Throwable) {
                            // errors, including cancellation, are swallowed without logging
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
