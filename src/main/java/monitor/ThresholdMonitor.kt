/*
 * Times a page or request with a coroutine on the given scope and passes the result to a
 * subclass's report. After start, cancelling job before delayMillis leads to a report of the
 * measured time. Otherwise the coroutine reports a timeout.
 */
package monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.Duration
import java.time.Instant
import java.util.concurrent.CancellationException

abstract class ThresholdMonitor(
    private val lifecycleScope: CoroutineScope,
    private val warnThreshold: Int,
    private val delayMillis: Int,
) {
    internal var job: Job? = null

    /**
     * Reports a timeout once [delayMillis] have passed; if the job is cancelled earlier,
     * reports the elapsed time only when it exceeds [warnThreshold].
     */
    open fun start() {
        val startTime = Instant.now()
        val job = lifecycleScope.launch {
            delay(delayMillis.toLong())
            report(
                elapsedMillis = delayMillis,
                warnThreshold = warnThreshold,
                delayMillis = delayMillis,
                timedOut = true
            )
        }
        // This runs on any completion. Only a cancellation can report here, so a job that reaches
        // its timeout report is not reported twice.
        job.invokeOnCompletion {
            if (it is CancellationException) {
                val endTime = Instant.now()
                // For example, with warnThreshold 1000, a cancel at 1500 ms reports 1500 with
                // timedOut false, and a cancel at 800 ms reports nothing.
                val totalElapsedMillis = Duration.between(startTime, endTime).toMillis().toInt()
                if (totalElapsedMillis > warnThreshold) {
                    report(
                        elapsedMillis = totalElapsedMillis,
                        warnThreshold = warnThreshold,
                        delayMillis = delayMillis,
                        timedOut = false
                    )
                }
            }
        }
        this.job = job
    }

    abstract fun report(
        elapsedMillis: Int,
        warnThreshold: Int,
        delayMillis: Int,
        timedOut: Boolean,
    )
}
