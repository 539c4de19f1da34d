/*
 * Describes one retail store channel: type, label, page code, address flag, icon, action and both
 * colors.
 */
package app.settings.model

data class RetailStoreChannelWrapper(val typeDef: String, val displayText : String, val pageCode: String, val isShowAddress: Boolean, val icon: String, val actionType: String,
  val selectedColor: String, val notSelectedColor: String)
