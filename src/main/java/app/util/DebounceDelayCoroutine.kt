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
     * Calls are expected on one trigger at a time; idle is read and written without
     * synchronization.
     */
    suspend fun execute() {
        try {
            /**
             * 如果job已經在active，則將trigger變數設定後跳出，等待該active job做最後的action執行。
             */
            if (!trigger.idle) {
                // A second call arriving while a run is active only clears idle, which tells the
                // running loop to wait another 500 ms.
                trigger.idle = true
                return
            }
            trigger.idle = false
            /**
             * 無論是第1次或第N次呼叫execute函式，都會先delay500ms目標就是為了要延遲執行。
             */
            delay(500)
            while (true) {
                // 延遲期間未再被觸發：取消debounceJob並執行pendingAction
                if (!trigger.idle) {
                    trigger.debounceJob?.cancel()
                    trigger.pendingAction?.invoke()
                }
                // 未再被觸發則結束，否則重新延遲
                if (!trigger.idle) {
                    // idle set to true here means no call arrived during the last delay, so the
                    // loop stops.
                    trigger.idle = true
                    break
                }
                trigger.idle = false
                delay(500)
            }
        } catch (e: Throwable) {
            if (logErrors)
                ErrorHandler.handleError(e)
        } finally {
            // Even on cancellation or error, the trigger is reset so the next call starts a fresh
            // run.
            trigger.idle = true
        }
    }

}
