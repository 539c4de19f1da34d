/*
 * Subscriber that hands each item to a supplied action.
 */
package app.errorhandling

class ActionSubscriber(val onNextAction: (Any) -> Unit) : LoggingDisposableSubscriber<Any>() {
  override fun onNext(t: Any) {
    onNextAction(t)
  }
}
