// Stand-in for the LINE SDK's internal API client (not served here; the app's shrunk build keeps it
// under the name app.endpoint.ConverterFactory): only the members the app's request builders call.
package app.endpoint

import android.content.Context
import o1.ApiRequest
import s1.RequestParams
import t1.ApiEndpoint
import t1.OAuthEndpoint

class ConverterFactory(
    val tokenCache: TokenCache,
    val oauthEndpoint: OAuthEndpoint,
    val apiEndpoint: ApiEndpoint,
    val channelId: String,
) {
    /** Builds one LINE API request from the caller's parameters. */
    interface RequestBuilder {
        fun buildRequest(params: RequestParams): ApiRequest
    }

    /** Where the SDK keeps the member's LINE token: a preferences file of the app. */
    class TokenCache(val context: Context, val prefsName: String)
}
