package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class DebounceTrigger {
    var debounceJob: Job? = null
    var pendingAction: (() -> Unit)? = null
    /**
     * The scope runs on a background pool and is never cancelled here, so its jobs outlive the
     * owner unless cancelled elsewhere.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    var idle: Boolean = true // true為空閒
}
