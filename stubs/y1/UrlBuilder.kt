// Stand-in for the LINE SDK's URL helpers (not served here; the shrunk build's y1.UrlBuilder).
package y1

import android.net.Uri

object UrlBuilder {
    /** [base] with the path segments appended. */
    fun buildUri(base: Uri, vararg segments: String): Uri =
        segments.fold(base.buildUpon()) { builder, segment -> builder.appendEncodedPath(segment) }.build()

    /** Name/value pairs given one after the other; a pair with a null value is left out. */
    fun buildParams(vararg namesAndValues: String?): Map<String, String> =
        namesAndValues.toList().chunked(2).mapNotNull { (name, value) -> if (name != null && value != null) name to value else null }.toMap()
}
