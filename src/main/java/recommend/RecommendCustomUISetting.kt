package recommend

import androidx.compose.ui.text.font.FontWeight

/**
 * Layout options for a recommendation list; margins are plain ints that callers turn into dp.
 */
data class RecommendCustomUISetting(
    val title: String = "",
    val titleMarginTop: Int = 0,
    val titleMarginStart: Int = 10,
    val titleFontWeight: FontWeight = FontWeight.Light,
    val itemBorderMargin: Int = 10,
    val backgroundColor: Int? = null,
    val copyRight: CopyRight = CopyRight()
) {
    data class CopyRight(
        val wording: String = "",
        val showOnTop: Boolean = true
    )
}
