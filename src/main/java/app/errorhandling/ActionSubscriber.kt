package app.errorhandling

/**
 * Forwards each item to the given action and leaves error handling to LoggingDisposableSubscriber.
 */
class ActionSubscriber<T>(val onNextAction: (T) -> Unit) : LoggingDisposableSubscriber<T>() {
  override fun onNext(t: T) {
    onNextAction(t)
  }
}
