/*
 * Bundles titles, information text, an image URL, media items and a video content index.
 */
package app.sytelio

data class JalriRelInfo(
    val primaryTitle: String,
    val secondaryTitle: String,
    val information: String,
    val imageUrl: String,
    val contents: List<IxroRixMedia>,
    val videoContentIndex: Int
)
