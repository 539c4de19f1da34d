/*
 * Sends a quick checkout body to requestQuickCheckoutPaymentUrl and returns getBodyOrThrow's
 * result.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow
import com.torlanix.data.model.px.QuickCheckoutRequestBody

suspend fun requestQuickCheckoutPaymentUrl(body: QuickCheckoutRequestBody) =
    getBodyOrThrow(WebApiClient.webApiService.requestQuickCheckoutPaymentUrl(body))
