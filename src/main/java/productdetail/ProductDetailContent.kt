package productdetail

import com.torlanix.data.bffmodel.salepage.NotKeyProperty
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

/**
 * A sale page's detail content (the extra query's subInfo): the detail HTML, the video and the
 * specification rows the product page's second screen shows.
 */
data class ProductDetailContent(
    val htmlInfo: HtmlInfo,
    val videoInfo: VideoInfo,
    val relatedItems: List<NotKeyProperty>
) {
    /** The detail HTML (the sale product's description); empty when the page has none. */
    data class HtmlInfo(val content: String)

    /** The page's video (its URL; null when it has none). */
    data class VideoInfo(val url: String?)

    /** Missing parts become empty: no HTML, no video, no spec rows (rows without a title are dropped). */
    constructor(subInfo: Android_salePage_extraQuery.SubInfo?) : this(
        HtmlInfo(subInfo?.moreInfo?.saleProductDescContent.orEmpty()),
        VideoInfo(subInfo?.moreInfoVideo?.videoUrl),
        subInfo?.notKeyPropertyList.orEmpty().mapNotNull { row ->
            row?.title?.let { NotKeyProperty(it, row.contentList.orEmpty().filterNotNull()) }
        }
    )
}
