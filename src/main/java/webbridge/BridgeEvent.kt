package webbridge

/** The web bridge's name for a script sent to a page through its executor (webtask.WebScriptTask). */
typealias BridgeEvent = webtask.WebScriptTask
