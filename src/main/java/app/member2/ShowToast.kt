/*
 * Carries the message for a toast; internal, so visible only in this module.
 */
package app.member2

internal data class ShowToast(
    val message: String
)
