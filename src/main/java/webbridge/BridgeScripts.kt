package webbridge

/** The script builder of the web bridge: a page function called with a JSON payload (webtask.ScriptBuilder). */
typealias BridgeScripts = webtask.ScriptBuilder
