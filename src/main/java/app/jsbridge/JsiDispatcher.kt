package app.jsbridge

import android.webkit.JavascriptInterface
import app.payment.bridge.BridgeMethod
import bridgelistener.BridgeCallback
import com.google.gson.Gson
import tech.cherri.tpdirect.exception.TPDTalsaRoException
import web.session.toJson2
import webbridge.BridgeExecutor

/**
 * The js side will invoke onJsiResult to return the result.
 *
 * @param executor is an executor to execute the result.
 */
open class JsiDispatcher(
        val executor: BridgeExecutor,
        val listener: BridgeCallback?,
) {

    /**
     * Registered handlers, scanned in order on every dispatch; several may match one event and
     * each one runs.
     */
    val handlers = ArrayList<JsiRequest<*>>()

    /** Registers [handler]; it is scanned on every later dispatch. */
    operator fun plusAssign(handler: JsiRequest<*>) {
        handlers.add(handler)
    }

    /**
     * Dispatch the event.
     *
     * [targetMethod] and the event type of the payload identify who can handle this
     * event. If anyone can handle this event, the data will be forwarded to
     * [JsiRequest.process] to handle this event.
     */
    @Throws(TPDTalsaRoException::class)
    fun dispatchEvent(
            targetMethod: BridgeMethod,
            json: String?,
    ) {
        // The listener is called before the data is parsed so it gets the original param.
        listener?.onCall(targetMethod, json)
        // A null, blank or JSON-null param becomes a payload with an empty event type, which
        // matches only handlers whose eventType is empty.
        val payload = parsePayload(json)
        // Every handler is bound to the executor, even ones that do not match this event.
        handlers.forEach {
            // The handler must be bound or the execution of the handler will not succeed.
            it.bind(executor)
            // Both the bridge method and the event type must match; the method alone is not
            // enough.
            if (it.method == targetMethod && it.eventType == payload.eventType) {
                // A missing data object reaches process as null, so the handler gets handle(null,
                // requestCode).
                it.process(payload.data?.let { data -> toJson2(data) }, payload.requestCode)
            }
        }
    }

    /**
     * The js side will invoke onJsiResult to return the result.
     */
    @JavascriptInterface
    @Throws(TPDTalsaRoException::class)
    fun onJsiResult(payload: String) {
        // The listener is called before the data is parsed so it gets the original param.
        listener?.onCall(BridgeMethod.OnJsiResult, payload)
        // Blank or JSON-null input yields an empty payload, so handlers still run with null data
        // and a null request code.
        val result = if (payload.isNullOrBlank()) {
            OnJsiResultPayload()
        } else Gson().fromJson(payload, OnJsiResultPayload::class.java) ?: OnJsiResultPayload()
        // Handlers are selected by method only; eventType is ignored here, and handlers are not
        // bound on this path.
        handlers.filter { it.method == BridgeMethod.OnJsiResult }
                .forEach { it.process(result.data?.let { data -> toJson2(data) }, result.requestCode) }
    }

    companion object {
        /**
         * Blank or JSON-null input becomes a payload whose event type is the empty string, never
         * null.
         */
        fun parsePayload(json: String?) = if (json.isNullOrBlank()) {
            JsiEventPayload("")
        } else Gson().fromJson(json, JsiEventPayload::class.java) ?: JsiEventPayload("")
    }
}
