/*
 * Holds four non-null image strings; the card mapper fills missing ones with empty strings.
 */
package app.sytelio

data class IxroRixResizeImage(
    val s: String,
    val m: String,
    val l: String,
    val origin: String
)
