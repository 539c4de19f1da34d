/*
 * Lets this package's code use app.debug.DebugMode under its own name.
 */
package debugmode

typealias DebugMode = app.debug.DebugMode
