package app.util

import androidx.core.text.HtmlCompat

/** Text from the server as it is shown: HTML entities and tags (a store name's "&amp;") become plain text. */
fun String.toDisplayText(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
