package app.navigation.callbacks

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources.ColorRes

/**
 * How a row of the sidebar's content pane is drawn: its text colour, size and weight. SECOND_NO_CHILD is a
 * second-layer row without children of its own, drawn as the first layer draws its selected row.
 */
enum class CmsAdapter(val textColorRes: Int, val fontSize: Dp, val fontWeight: FontWeight) {
    SECOND_NO_CHILD(ColorRes.cms_color_black, 13.dp, FontWeight.Bold),
}
