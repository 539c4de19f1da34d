/*
 * Wraps a single Boolean flag, isMGOEnabled, for the promote code setting.
 */
package app.settings.model

data class PromoteCodeSetting(val isMGOEnabled: Boolean)
