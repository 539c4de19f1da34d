package util

import app.urlparser.normalizeUrl as normalizedUrl

/** app.urlparser.normalizeUrl under the name the custom-page determiner imports. */
fun String.normalizeUrl(): String = normalizedUrl()
