package recommendation

import app.errorhandling.ErrorHandler
import kotlinx.coroutines.delay

class TimeoutWatchdog(
    val reportErrors: Boolean,
    val finishedFlag: kotlin.jvm.internal.Ref.BooleanRef,
    val timeoutFlag: kotlin.jvm.internal.Ref.BooleanRef,
    val onTimeout: Function0<Unit>
) {
    // Waits one second, then fires the timeout unless the other flag was already set.
    suspend fun run(): Unit {
        // Cancellation during the delay is also caught, so the finally block still runs and may
        // fire the timeout early.
        try {
            delay(1000L)
        } catch (t: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(t)
            }
        } finally {
            // The timeout flag is set before the callback runs, so code checking it sees the
            // timeout as already taken.
            if (!finishedFlag.element) {
                timeoutFlag.element = true
                onTimeout.invoke()
            }
        }
    }
}
