package app.urlparser

/**
 * The link as android.net.Uri can read it: trimmed, HTML-escaped ampersands ("&amp;") unescaped,
 * and a hash route ("/#/path?x=1", "/#!/path") made a plain path, so the route's query parameters
 * are the link's query and not part of its fragment.
 */
fun String.normalizeUrl(): String =
    trim().replace("&amp;", "&").replace("/#!/", "/").replace("/#/", "/")
