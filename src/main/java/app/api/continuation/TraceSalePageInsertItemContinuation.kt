/*
 * Requests trace data for a sale page and session and reports it through the producer's channel.
 */
package app.api.continuation

import kotlinx.coroutines.channels.ProducerScope

suspend fun ProducerScope<String>.TraceSalePageInsertItemContinuation( salePageId: String,  traceSessionId: String) {
    val response = WebApiClient.webApiService.getTraceSalePageInsertItem(salePageId,  traceSessionId)
    // A failed HTTP status closes the channel with the response message as the error; a non-null
    // body is sent once, then the channel closes normally.
    if (!response.isSuccessful) {
        close(Throwable(response.message()))
    } else {
        response.body()?.let {
            send(it)
            close()
        }
    }
}
