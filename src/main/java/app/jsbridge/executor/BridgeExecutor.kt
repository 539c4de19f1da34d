package app.jsbridge.executor

/** The WeChat Pay bridge handler's name for the executor that runs its scripts in the page. */
typealias BridgeExecutor = webtask.BridgeExecutor
