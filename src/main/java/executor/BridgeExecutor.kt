package executor

/** The cart page's bridge handlers' name for the executor that runs their scripts in the page. */
typealias BridgeExecutor = webtask.BridgeExecutor
