/*
 * Receives each cart removal's return code from EvmeVioContext, cast to String.
 */
package app.evmevio

import app.errorhandling.LoggingDisposableSubscriber

class ReturnCodeSubscriber : LoggingDisposableSubscriber<Any>() {
    override fun onNext(o: Any) {
        val returnCode = o as String
    }
}
