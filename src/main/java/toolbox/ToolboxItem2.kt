package toolbox

/**
 * One entry of the shop's floating toolbox, as the CMS header gives it (CmsToolboxRepository): what kind
 * of entry it is, the shop's own name for it (custom entries), whether it is pinned to the toolbox's
 * button, the link it opens and its image.
 */
data class ToolboxItem2(
    val type: ToolboxItemType,
    val customName: String?,
    val isPinned: Boolean,
    val linkUrl: String,
    val imageUrlMobile: String?,
) {
    /** The value the toolbox's click events carry for the entry: its link, which tells entries of one kind apart. */
    val trackingValue: String get() = linkUrl
}
