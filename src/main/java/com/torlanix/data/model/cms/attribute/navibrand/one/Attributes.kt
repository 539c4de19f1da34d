package com.torlanix.data.model.cms.attribute.navibrand.one

/**
 * A CMS header module's attributes as the toolbox reads them (app.toolbox.CmsToolboxRepository):
 * its toolbox and the entries in it. Parsed from the module's raw attributes JSON, so every field
 * may be missing.
 */
data class Attributes(
    val toolbox: Toolbox? = null,
) {
    data class Toolbox(
        val toolboxList: List<ToolboxEntry>? = null,
    )

    /**
     * One toolbox entry: its kind ([id], a toolbox.ToolboxItemType value), the shop's own name for
     * it, whether it is pinned to the toolbox's button, its link and its picture (a path under the
     * theme's image route).
     */
    data class ToolboxEntry(
        val id: String? = null,
        val customName: String? = null,
        val isPinned: Boolean = false,
        val linkUrl: String? = null,
        val imageUrlMobile: String? = null,
    )
}
