package app.jsbridge

import com.google.gson.Gson
import com.google.gson.JsonObject
import webbridge.BridgeExecutor

/**
 * Send the result back to the js side.
 *
 * @param executor used for executing the bridge event
 * @param requestCode used for identifying the request
 */
class JsiResultSender<R : Any>(
        val executor: BridgeExecutor?,
        val requestCode: String?,
) {

    /**
     * Sends nothing when requestCode or executor is null, because the js side could not match a
     * reply without its request code.
     */
    fun send(src: R) {
        // A null tree falls back to an empty JSON object, so the js side always receives an
        // object.
        val json = Gson().toJsonTree(src) ?: JsonObject()
        if (requestCode != null && executor != null) {
            executor.dispatch(JsiResultEvent(requestCode, json))
        }
    }
}
