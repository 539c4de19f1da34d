package app.infomodule.contentinfo

import v2.ContentType

/**
 * What the info module's detail page shares of the article, album or video it shows: its id and
 * uuid (a video has none), subtitle, the shop's name, title, its picture (an album's first, an
 * article's image, a video's clip link) and its content type.
 */
data class ContentInfo(
    val id: Int?,
    val uuid: String?,
    val subtitle: String?,
    val shopName: String?,
    val title: String?,
    val imageUrl: String?,
    val type: ContentType?,
)
