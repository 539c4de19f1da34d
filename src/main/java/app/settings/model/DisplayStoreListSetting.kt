/*
 * Wraps a single enabled flag for the store list display setting.
 */
package app.settings.model

data class DisplayStoreListSetting(val isEnabled: Boolean)
