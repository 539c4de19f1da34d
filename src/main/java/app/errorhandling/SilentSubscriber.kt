/*
 * Subscriber that passes each item to an action; its errors only go to the log.
 */
package app.errorhandling

import android.util.Log

class SilentSubscriber(val onNextAction: (Any) -> Unit) : LoggingDisposableSubscriber<Any>() {
  override fun onError(t: Throwable) {
    Log.e("SilentSubscriber", t.toString(), t)
  }
  override fun onNext(t: Any) {
    onNextAction(t)
  }
}
