/*
 * Error UI state with optional message text and a go-back flag.
 */
package app.dialogs

data class ShowErrorMessage(
    val messageRes: String? = null,
    val shouldGoBack: Boolean = false,
)
