package app.trace.salepage

import com.torlanix.trace.TraceTelreMexFragment
import favorite.FavoriteData
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The blocks TraceTelreMexFragment hands its view lifecycle's launchWhenResumed/Started/Created:
 * the favourites load (onStart) and a swiped favourite's delete (onSwipe), each run by its launcher
 * on the block's scope. The second argument is the decompiled suspend lambda's continuation slot:
 * the fragment passes null and the block keeps nothing of it.
 */

/** Loads the member's favourites into the fragment's list ([LoadTraceListLauncher]). */
class LoadTraceListWhenResumed(
    private val logErrors: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val fragment: TraceTelreMexFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadTraceListLauncher(scope, logErrors, fragment).launch()
    }
}

typealias LoadTraceListWhenCreated = LoadTraceListWhenResumed

/** [LoadTraceListWhenResumed] under the name the fragment's STARTED branch gives it. */
fun LoadTraceListLauncher(
    logErrors: Boolean,
    completion: Continuation<Unit>?,
    fragment: TraceTelreMexFragment,
) = LoadTraceListWhenResumed(logErrors, completion, fragment)

/** Takes a swiped favourite off the member's favourites ([DeleteTraceLauncher]). */
class DeleteTraceWhenResumed(
    private val logErrors: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val trace: FavoriteData,
    private val fragment: TraceTelreMexFragment,
    private val source: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DeleteTraceLauncher(scope, logErrors, trace, fragment, source).launch()
    }
}

typealias DeleteTraceWhenCreated = DeleteTraceWhenResumed

/** [DeleteTraceWhenResumed] under the name the fragment's STARTED branch gives it. */
fun DeleteTraceLauncher(
    logErrors: Boolean,
    completion: Continuation<Unit>?,
    trace: FavoriteData,
    fragment: TraceTelreMexFragment,
    source: String,
) = DeleteTraceWhenResumed(logErrors, completion, trace, fragment, source)

/** The favourites query's collector chain under the names LoadTraceListLauncher gives it. */
internal typealias ForwardingCollector = FavoriteListMapper
internal typealias PaymentPresenter = TraceListEmitter
