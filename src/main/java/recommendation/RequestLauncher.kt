/*
 * Starts processing of a recommendation reply on an IO-dispatched coroutine unless a shared
 * finished flag is already set, and records in a second flag that a launch happened. Both flags
 * are Ref.BooleanRef boxes shared with the caller, and onResult receives the outcome on both
 * success and failure.
 */
package recommendation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import recommend.ProductInfo

class RequestLauncher(
    val finishedFlag: kotlin.jvm.internal.Ref.BooleanRef,
    val launchedFlag: kotlin.jvm.internal.Ref.BooleanRef,
    val onResult: Function1<ProductInfo,Unit>,
    val repo: AppierRecommendationRepository,
    val source: String
): Function4<JSONObject?,String,String,String,Unit> {
    override fun invoke(
        requestBody: JSONObject?,
        scenarioId: String,
        title: String,
        viewFrom: String
    ): Unit {
        if (!finishedFlag.element) {
            launchedFlag.element = true
            // A new scope is made on each call and not kept, so this class holds no handle to
            // cancel the job.
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                // Errors are not reported here because reportErrors is passed as false.
                AppierRequestCoroutine(
                    false,
                    requestBody,
                    onResult,
                    repo,
                    scenarioId,
                    title,
                    viewFrom,
                    source,
                    onResult
                ).run()
            }
        }
    }
}
