package app.util

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs [execute] and hands its result to [onUpdate], then again every [intervalMillis] while
 * [isActive]. The rounds run on the main thread ([execute] switches threads as it needs); a failed
 * round hands nothing on and the next one comes on time.
 */
class Poller<T>(
    private val execute: suspend () -> T,
    private val onUpdate: (T) -> Unit,
    private val intervalMillis: Long = INTERVAL_MILLIS,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var job: Job? = null

    /** Whether the rounds go on; one set inactive ends after its current round. */
    var isActive: Boolean = false

    /** Starts the rounds, the first at once; rounds already running go on as they are. */
    fun start() {
        isActive = true
        if (job?.isActive == true) return
        job = scope.launch {
            while (this@Poller.isActive) {
                try {
                    onUpdate(execute())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // this round is skipped
                }
                delay(intervalMillis)
            }
        }
    }

    /** Ends the rounds now. */
    fun stop() {
        isActive = false
        job?.cancel()
        job = null
    }

    companion object {
        const val INTERVAL_MILLIS = 60_000L
    }
}
