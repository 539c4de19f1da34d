/*
 * Pairs an image path with an optional link URL as one item.
 */
package app.caltelin

data class CalteLinItemWrapper(
        val imagePath: String,
        val linkUrl: String?,
)
