/*
 * Holds a state flag plus theme and style maps, all empty or false by default.
 */
package app.settings.model

data class CmsState(
  val state: Boolean = false,
  val themeColorInfo: Map<String, Any> = hashMapOf(),
  val globalStyleData: Map<String, Any> = hashMapOf(),
  val isShowTagCategory: Boolean = false
)
