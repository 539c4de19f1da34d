package app.jsbridge

/** The pay and tracking bridge handlers' name for the executor that runs their scripts in the page. */
typealias BridgeExecutor = webtask.BridgeExecutor
