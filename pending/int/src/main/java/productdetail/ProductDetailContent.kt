package productdetail

import com.torlanix.data.bffmodel.salepage.NotKeyProperty
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

/**
 * A sale page's detail content (the extra query's subInfo): the detail HTML, the video and the
 * specification rows the product page's second screen shows.
 */
data class ProductDetailContent(
    val htmlInfo: HtmlInfo,
    val videoUrl: String?,
    val properties: List<NotKeyProperty>
) {
    /** The detail HTML (the sale product's description); empty when the page has none. */
    data class HtmlInfo(val content: String)

    /** Missing parts become empty: no HTML, no video, no spec rows (rows without a title are dropped). */
    constructor(subInfo: Android_salePage_extraQuery.SubInfo?) : this(
        HtmlInfo(subInfo?.moreInfo?.saleProductDescContent.orEmpty()),
        subInfo?.moreInfoVideo?.videoUrl,
        subInfo?.notKeyPropertyList.orEmpty().mapNotNull { row ->
            row?.title?.let { NotKeyProperty(it, row.contentList.orEmpty().filterNotNull()) }
        }
    )
}
