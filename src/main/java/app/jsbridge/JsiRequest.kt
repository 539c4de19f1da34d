package app.jsbridge

import app.payment.bridge.BridgeMethod
import tech.cherri.tpdirect.exception.TPDTalsaRoException
import webbridge.BridgeExecutor

/**
 * A function to handle the event transferred from the JS side. It will work as
 * a **handler**. The handler will receive the data and do the job in [handle].
 * When the data is sent back to the js side, the paired `requestCode` must be
 * provided with it.
 */
interface JsiRequest<T> {

    /**
     * The event type shared with the js side. Both of sides can use it to filter
     * what kind an event of data.
     */
    val eventType: String?

    /**
     * The event class shared with the js side. Both of sides can use it to filter
     * what kind an event of data.
     */
    val method: BridgeMethod?

    /**
     * To parse the data in gson format maybe.
     */
    fun parse(data: String): T?

    /**
     * To handle the data parsed by [parse]. If this job is a **reply** of a
     * request, the data is provided with [requestCode].
     */
    @Throws(TPDTalsaRoException::class)
    fun handle(data: T?, requestCode: String?): String?

    /**
     * Bind the executor used for sending the result back to the js world.
     *
     * @param executor used for executing the bridge event to make js do the next step
     */
    fun bind(executor: BridgeExecutor)

    /**
     * The main entry by the [JsiDispatcher] to allow calling the [parse] and [handle].
     */
    @Throws(TPDTalsaRoException::class)
    fun process(json: String?, requestCode: String?): String? {
        // Null or blank json skips parse, so parse never sees an empty string; handle must accept
        // null data.
        return if (json.isNullOrBlank()) {
            handle(null, requestCode)
        } else handle(parse(json), requestCode)
    }
}
