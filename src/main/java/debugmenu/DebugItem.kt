/*
 * Common type for every entry in DebugMenu.items, requiring only a display title.
 */
package debugmenu

interface DebugItem {
    val title: String
}
