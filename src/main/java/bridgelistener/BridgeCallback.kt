package bridgelistener

import app.payment.bridge.BridgeMethod

/** Told of every call the page makes into the JS bridge (the bridge method and its raw JSON), before it is handled. */
fun interface BridgeCallback {
    fun onCall(method: BridgeMethod, json: String?)
}
