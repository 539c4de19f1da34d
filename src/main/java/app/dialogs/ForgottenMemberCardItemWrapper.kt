/*
 * Holds a forgotten card's display data plus a mutable selection flag that starts as true.
 */
package app.dialogs

data class ForgottenMemberCardItemWrapper(
    val code: String,
    val title: String,
    val cardImageUrl: String,
    var isSelected: Boolean = true
)
