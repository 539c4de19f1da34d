/*
 * Kinds of sidebar rows, as returned by SidebarItem.getType.
 */
package sidebar

enum class SidebarItemType {
    Section,
    Normal,

}
