/*
 * Holds the detail fields already flattened to non-null strings and lists.
 */
package app.invitecode

data class InviteCodeDetailDataWrapper(
    val title: String,
    val dateTime: String,
    val description: String,
    val rules: List<String>,
    val inviterRules: List<String>,
)
