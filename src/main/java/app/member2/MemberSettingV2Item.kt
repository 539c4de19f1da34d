/*
 * Wraps an open-card V2 status so it can appear as a list item.
 */
package app.member2

import app.ui.list.ListItem

internal data class MemberSettingV2Item(
    val openCardV2StatusWrapper: OpenCardV2StatusWrapper
) : ListItem
