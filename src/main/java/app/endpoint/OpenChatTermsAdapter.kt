/*
 * Builds the GET request for the open-chat terms agreement with the target cast to
 * ConverterFactory, and forwards activity results to a WalletSdkController. The URI is
 * apiEndpoint's base plus "openchat/v1" and "terms/agreement", the headers come from the request
 * params, and there are no query parameters.
 */
package app.endpoint

import androidx.activity.result.ActivityResultCallback
import app.wallet.WalletRedirectInfo
import app.wallet.WalletSdkController
import o1.ApiRequest
import s1.RequestParams
import t1.ApiEndpoint
import y1.UrlBuilder

class OpenChatTermsAdapter(val target: Any) : ConverterFactory.RequestBuilder, ActivityResultCallback<Any> {
    override fun buildRequest(params: RequestParams): ApiRequest {
        val factory = target as ConverterFactory
        val endpoint = factory.apiEndpoint
        val uri = UrlBuilder.buildUri(endpoint.baseUri, "openchat/v1", "terms/agreement")
        val headers = ApiEndpoint.buildHeaders(params)
        return endpoint.httpClient.get(uri, headers, emptyMap(), ApiEndpoint.openChatAgreementParser)
    }

    override fun onActivityResult(data: Any) {
        (target as WalletSdkController).handleDeepLink(data as WalletRedirectInfo)
    }
}
