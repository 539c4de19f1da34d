package com.torlanix.data.model.customui.screen.page

/**
 * The order in which a page lays out its sections, by section id.
 */
data class LayoutStructure(
    val orderedSectionIds: List<String> = emptyList(),
)
