package webbridge

/**
 * A script sent to a web page through the [BridgeExecutor]: [script] is the JavaScript run in the page, and
 * [onResult] receives what the page's evaluation returns.
 */
interface BridgeEvent {
    val script: String

    fun onResult(value: String?)
}
