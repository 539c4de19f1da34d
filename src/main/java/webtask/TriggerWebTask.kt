package webtask

/**
 * Task that sends its payload to the page function triggerWeb and ignores the evaluation result.
 */
class TriggerWebTask(@JvmField val payload: JsTaskPayload) : WebScriptTask {

    @JvmField
    val triggerName = "triggerWeb"

    override fun getScript(): String {
        return ScriptBuilder.buildScript(payload, triggerName)
    }

    override fun onResult(result: String) {
    }
}
