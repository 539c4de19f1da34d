package app.jsbridge

import app.payment.bridge.BridgeMethod

/**
 * The JS Bridge function who can work as a handler. It mean the function can process the data.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsiHandler(
        /**
         * The event name who can be processed.
         */
        val eventName: String = "",
        val method: BridgeMethod,
)
