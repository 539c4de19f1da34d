/*
 * An immutable toolbox entry in which only customName and imageUrlMobile may be null.
 */
package toolbox

data class ToolboxItem(
    val id: ToolboxItemType,
    val customName: String?,
    val isPinned: Boolean,
    val linkUrl: String,
    val imageUrlMobile: String?,
)
