package webbridge

/**
 * The web bridge's name for the executor that runs scripts in a managed web page (webtask.BridgeExecutor: the
 * page's log gets each script, the page's answer goes to the script's onResult).
 */
typealias BridgeExecutor = webtask.BridgeExecutor
