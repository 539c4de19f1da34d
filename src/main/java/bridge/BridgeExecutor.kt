package bridge

/** The cart actions' name for the executor that runs their scripts in the page. */
typealias BridgeExecutor = webtask.BridgeExecutor
