/*
 * Contract used by BridgeExecutor: getScript supplies the JavaScript to evaluate, and onResult
 * receives the evaluation's string result.
 */
package webtask

interface WebScriptTask {
    fun getScript(): String
    fun onResult(result: String)
}
