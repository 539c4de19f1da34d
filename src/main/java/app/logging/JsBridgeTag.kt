/*
 * Enumerates JS bridge tags; each value equals its constant's name.
 */
package app.logging

internal enum class JsBridgeTag(val value: String) {
    TelriNexCodeCookie("TelriNexCodeCookie"), JsInterface("JsInterface"),
    JsInterfaceStart("JsInterfaceStart")
}
