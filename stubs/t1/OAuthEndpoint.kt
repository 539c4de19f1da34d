// Stand-in for the LINE SDK's OAuth endpoint (not served here; the shrunk build's t1.OAuthEndpoint):
// its base address, its HTTP client and the parser names the revoke call uses.
package t1

import android.net.Uri

class OAuthEndpoint(val baseUri: Uri, val httpClient: ChannelHttpClient) {
    companion object {
        const val revokeParser = "revoke"
    }
}
