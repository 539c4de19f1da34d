package app.errorhandling

/**
 * Wraps the action in an ActionSubscriber, which keeps the default error handling.
 */
fun <T> createSubscriber(_onNext: (T) -> Unit) = ActionSubscriber(_onNext)

/**
 * Wraps the action in a SilentSubscriber, which only logs errors.
 */
fun createSilentSubscriber(_onNext: (Any) -> Unit) = SilentSubscriber(_onNext)
