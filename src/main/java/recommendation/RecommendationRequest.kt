/*
 * Sends a recommendation request for a fixed scenario and result limit through the QG client, and
 * relays the client's reply to a caller-supplied four-argument callback.
 */
package recommendation

import com.quantumgraph.sdk.CompletionHandler
import com.quantumgraph.sdk.QG
import org.json.JSONObject

class RecommendationRequest(
    val repo: AppierRecommendationRepository, val scenarioId: String, val limit: Int
): Function1<Function4<JSONObject?,String,String,String,Unit>,Unit> {
    override fun invoke(p1: Function4<JSONObject?,String,String,String,Unit>): Unit {
        val qg: QG = repo.quantumGraph
        val requestObject = repo.buildSimpleRequestBody((limit))
        // The nested adapter lets a plain Kotlin function act as the client's CompletionHandler.
        val handler = RecommendationRequest.RecommendationCallback(p1)
        qg.getRecommendationWithScenarioId((scenarioId), (requestObject), (handler))
    }


class RecommendationCallback(
    val callback: Function4<JSONObject?,String,String,String,Unit>
): CompletionHandler {
        override fun onResponse(
        response: JSONObject?,
        msg: String,
        status: String,
        message: String
    ): Unit {
            // The arguments are forwarded unchanged and in the same order, and response may be
            // null.
            callback.invoke((response), (msg), (status), (message))
        }
    }
}
