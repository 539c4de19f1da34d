// Stand-in for the LINE SDK's HTTP client (not served here): it only describes the request; nothing is sent.
package t1

import android.net.Uri
import o1.ApiRequest

class ChannelHttpClient {
    fun get(uri: Uri, headers: Map<String, String>, query: Map<String, String>, parser: String): ApiRequest =
        ApiRequest("GET", uri, headers, query, parser)

    fun post(uri: Uri, headers: Map<String, String>, body: Map<String, String>, parser: String): ApiRequest =
        ApiRequest("POST", uri, headers, body, parser)
}
