/*
 * Names app.backpress.BackPressedCallback from this package, as the same type.
 */
package app.navigation

typealias BackPressedCallback = app.backpress.BackPressedCallback
