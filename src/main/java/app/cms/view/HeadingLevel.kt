/*
 * Maps heading levels one to three to their lowercase HTML tag names.
 */
package app.cms.view

internal enum class HeadingLevel(val value: String) {
    H1("h1"),
    H2("h2"),
    H3("h3")
}
