/*
 * RxJava Consumer that forwards each error to a RefereeToggleErrorHandler.
 */
package app.sidebar

import io.reactivex.functions.Consumer

class RefereeToggleErrorConsumer(private val function: RefereeToggleErrorHandler) : Consumer<Throwable> {
    override fun accept(t: Throwable) = function(t)
}
