/*
 * List row data with a title, icon text, subtitle, tag and an optional click action taking a
 * Context.
 */
package app.brivanor.items

import android.content.Context
import app.ui.list.ListItem

data class CommonItemData(
    override val mainTitle: String = "",
    override val iconFontText: String = "",
    val subTitle: String = "",
    val tagString: String = "",
    val onItemClick: ((Context) -> Unit)? = null,
) : ListItem, TitledItem
