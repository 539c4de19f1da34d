package recommend

import androidx.compose.ui.text.font.FontWeight

/**
 * Layout options for a recommendation list; margins are plain ints that callers turn into dp.
 */
data class RecommendCustomUISetting(
    val title: String = "",
    val titleMarginTop: Int = 0,
    val titleMarginStart: Int? = 10,
    val titleFontWeight: FontWeight = FontWeight.Light,
    val itemBorderMargin: Int? = 10,
    val backgroundColor: Int? = null,
    val copyRight: CopyRight = CopyRight(),
    val itemSetting: ItemSetting = ItemSetting()
) {
    /**
     * What the list's cards go with: the list's tracking data and whether the list stands in the search
     * results (the search result page's recommendation grid). The layout draws the cards from its own
     * tracking argument; nothing reads this yet.
     */
    data class ItemSetting(val trackingInfo: TrackingInfo = TrackingInfo(), val isSearchResult: Boolean = false)


    data class CopyRight(
        val wording: String = "",
        val showOnTop: Boolean = true
    )
}
