/*
 * Three display modes, each carrying its own name as string value.
 */
package app.telrinex

enum class ReminderMode(val value: String) {
    Expand("Expand"), Collapse("Collapse"), Dismiss("Dismiss");

    companion object
}
