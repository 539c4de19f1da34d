package app.errorcode

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Runs [block] on [dispatcher]; its failure reaches the caller as it was thrown. */
suspend fun <T> tryThrowError(dispatcher: CoroutineDispatcher, block: suspend () -> T): T =
    withContext(dispatcher) { block() }
