package app.util

import app.errorhandling.ErrorHandler
import kotlinx.coroutines.delay

/**
 * @param trigger 接受trigger實例，內附有debounce job所需要的全部變數
 * @param logErrors 是否要添加errorHandler
 */
class DebounceDelayCoroutine(
    private val logErrors: Boolean,
    private val trigger: DebounceTrigger
) {
    /**
     * Calls are expected on one trigger at a time; idle and triggered are read and written without
     * synchronization.
     */
    suspend fun execute() {
        // Only the call that started the run resets idle at its end.
        var startedRun = false
        try {
            /**
             * 如果job已經在active，則將trigger變數設定後跳出，等待該active job做最後的action執行。
             */
            if (!trigger.idle) {
                // A call arriving while a run is active only sets triggered, which tells the
                // running loop to wait another 500 ms.
                trigger.triggered = true
                return
            }
            trigger.idle = false
            startedRun = true
            /**
             * 無論是第1次或第N次呼叫execute函式，都會先delay500ms目標就是為了要延遲執行。
             */
            delay(500)
            while (true) {
                // 延遲期間未再被觸發：取消debounceJob並執行pendingAction
                if (!trigger.triggered) {
                    trigger.debounceJob?.cancel()
                    trigger.pendingAction?.invoke()
                }
                // 未再被觸發則結束，否則重新延遲
                if (!trigger.triggered) {
                    // No call arrived during the last delay, so the loop stops and the trigger is
                    // idle again.
                    trigger.idle = true
                    break
                }
                trigger.triggered = false
                delay(500)
            }
        } catch (e: Throwable) {
            if (logErrors)
                ErrorHandler.handleError(e)
        } finally {
            // Even on cancellation or error, the run's own call resets the trigger so the next call
            // starts a fresh run.
            if (startedRun) trigger.idle = true
        }
    }

}
