package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DebounceTrigger {
    var debounceJob: Job? = null
    var pendingAction: (() -> Unit)? = null
    /**
     * The scope runs on a background pool and is never cancelled here, so its jobs outlive the
     * owner unless cancelled elsewhere.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    var idle: Boolean = true // true為空閒
    /** Set by a call that arrives while a run is active; the run then waits another 500 ms. */
    var triggered: Boolean = false

    /**
     * Runs [action] once no further trigger has come for 500 ms (DebounceDelayCoroutine's loop): the
     * latest action wins; debounceJob stays the running loop so a stop can cancel it.
     */
    fun trigger(action: () -> Unit) {
        pendingAction = action
        val job = scope.launch { DebounceDelayCoroutine(true, this@DebounceTrigger).execute() }
        if (debounceJob?.isActive != true) debounceJob = job
    }
}
