package app.jsbridge

import com.google.gson.JsonElement
import webbridge.BridgeEvent
import webbridge.BridgeScripts

/**
 * A Result Event. Every event can have requestCode to help the js side continue the remaining
 * processing.
 *
 * After processing native function, the payload is sent back to the js caller.
 */
class JsiResultEvent(val requestCode: String, val result: JsonElement) : BridgeEvent {

    /**
     * The script's return value is not needed, so it is ignored.
     */
    override fun onResult(value: String) {}

    /**
     * Built on each read, so the script always reflects the current requestCode and result.
     */
    override fun getScript(): String {
            // The script calls the js function named by ON_JSI_RESULT, passing the request code
            // and result.
            return BridgeScripts.buildScript(
                    OnJsiPayload(requestCode, result), OnJsiPayload.ON_JSI_RESULT)
        }
}
