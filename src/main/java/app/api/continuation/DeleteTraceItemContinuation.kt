/*
 * Deletes one item from a trace through the web API when the object is invoked.
 */
package app.api.continuation

class DeleteTraceItemContinuation(private val traceId: Int, private val itemId: Int) {
    /**
     * Because invoke is an operator, callers run this with call syntax, e.g. `continuation()`.
     */
    suspend operator fun invoke() = WebApiClient.webApiService.deleteTraceItem(
        traceId = traceId,
        accountId = itemId
    )
}
