/*
 * Wraps the hot list result, turning a missing list into an empty list and count 0.
 */
package productdetail

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

data class SalePageHotList(
    val hotList: List<SalePageHotInfo>,
    val count: Int,
) {
    /**
     * Null entries are skipped while count is copied as given, so hotList.size can differ from
     * count.
     */
    constructor(list: Android_salePage_extraQuery.HotList?) : this(
        hotList = list?.data?.mapNotNull { it?.let { d -> SalePageHotInfo(d) } } ?: emptyList(),
        count = list?.count ?: 0
    )
}
