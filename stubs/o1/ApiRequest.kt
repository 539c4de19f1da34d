// Stand-in for the LINE SDK's internal request (not served here; the shrunk build's o1.ApiRequest):
// what a request builder made: method, address, headers, parameters and the parser of its answer.
package o1

import android.net.Uri

class ApiRequest(
    val method: String,
    val uri: Uri,
    val headers: Map<String, String>,
    val params: Map<String, String>,
    val parser: String,
)
