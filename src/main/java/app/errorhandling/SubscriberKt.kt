package app.errorhandling

/**
 * Wraps the action in an ActionSubscriber, which keeps the default error handling.
 */
fun createSubscriber(_onNext: (Any) -> Unit) = ActionSubscriber(_onNext)

/**
 * [createSubscriber] for an action that takes the items' own type (each item is cast to it).
 */
@JvmName("createTypedSubscriber")
@Suppress("UNCHECKED_CAST")
fun <T> createSubscriber(_onNext: (T) -> Unit) = ActionSubscriber { _onNext(it as T) }

/**
 * Wraps the action in a SilentSubscriber, which only logs errors.
 */
fun createSilentSubscriber(_onNext: (Any) -> Unit) = SilentSubscriber(_onNext)

/**
 * A [SilentSubscriber] that only takes the items (their work done upstream, e.g. in doOnNext).
 */
fun createSilentSubscriber() = SilentSubscriber {}
