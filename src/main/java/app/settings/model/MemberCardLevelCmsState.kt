/*
 * Holds theme color and global style maps for a member card level, empty by default.
 */
package app.settings.model

data class MemberCardLevelCmsState(
    val themeColorInfo: Map<String, Any> = hashMapOf(),
    val globalStyleData: Map<String, Any> = hashMapOf(),
)
