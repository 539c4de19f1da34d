/*
 * Turns a fetched page into the form the screen draws. It copies the page's fields and reorders
 * its sections once, at build time.
 */
package com.torlanix.data.model.customui

import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.screen.page.LayoutStructure
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUILayoutType

/**
 * A page ready to draw: its sections in layout order (the layout structure's ids first, the rest
 * by their order value).
 */
data class CustomUIPageDataWrapper(
    val pageName: String,
    val layoutType: CustomUILayoutType,
    val layoutStructure: LayoutStructure?,
    val pageAttribute: Map<String, Any?>?,
    val sections: List<CustomUISectionWrapper>,
) {
    companion object {
        @JvmStatic
        fun from(page: CustomUIPageWrapper): CustomUIPageDataWrapper {
            // With no layout structure the id list is empty, so every section is ordered by its
            // order value alone.
            val ids = page.layoutStructure?.orderedSectionIds.orEmpty()
            // The first key is the section's position in the id list, with unlisted ids pushed to
            // the end; ties are broken by order. For example, ids [b, a] and sections a(order 1),
            // b(order 2), c(order 0) give b, a, c.
            val sorted = page.sections.sortedWith(
                compareBy<CustomUISectionWrapper> { section ->
                    ids.indexOf(section.sectionBaseInfo.sectionId).let { if (it < 0) Int.MAX_VALUE else it }
                }.thenBy { it.sectionBaseInfo.order },
            )
            return CustomUIPageDataWrapper(
                pageName = page.pageId,
                layoutType = page.layoutType,
                layoutStructure = page.layoutStructure,
                pageAttribute = page.pageAttribute,
                sections = sorted,
            )
        }
    }
}
