// Stand-in for the LINE SDK's talk API endpoint (not served here; the shrunk build's t1.ApiEndpoint):
// its base address, its HTTP client, the bearer header and the parser names the app's builders use.
package t1

import android.net.Uri
import s1.RequestParams

class ApiEndpoint(val baseUri: Uri, val httpClient: ChannelHttpClient) {
    companion object {
        const val openChatAgreementParser = "openChatAgreement"
        const val profileParser = "profile"
        const val friendshipStatusParser = "friendshipStatus"

        fun buildHeaders(params: RequestParams): Map<String, String> =
            mapOf("Authorization" to "Bearer " + params.accessToken)
    }
}
