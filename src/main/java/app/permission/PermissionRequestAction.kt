/*
 * Two outcomes for a permission request: `REQUEST` or `TO_SETTING`.
 */
package app.permission

enum class PermissionRequestAction {
    REQUEST,
    TO_SETTING
}
