/*
 * Enumerates resource kinds, each mapped to its lowercase string value.
 */
package app.logging

enum class ResourceType(val value: String) {
    Webview("webview"),
    Request("request"),
    Image("image"),
    Video("video"),
}
