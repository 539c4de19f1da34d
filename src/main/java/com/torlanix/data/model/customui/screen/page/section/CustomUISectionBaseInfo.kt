package com.torlanix.data.model.customui.screen.page.section

import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.type.CustomUISectionType

/**
 * What every section has: its id, kind, position, display attributes and the action a tap runs.
 */
class CustomUISectionBaseInfo(
    val sectionId: String,
    @get:JvmName("sectionType") val sectionType: CustomUISectionType,
    val order: Int,
    val attribute: SectionAttribute? = null,
    val navAction: NavigationAction? = null,
    val customUrl: String? = null,
) {
    val action: NavigationAction?
        get() = navAction

    fun getSectionType(): CustomUISectionType = sectionType

    fun getSectionAttribute(): SectionAttribute? = attribute
}
