/*
 * Carries the error message text for a present error dialog.
 */
package app.member2

data class ShowPresentErrorDialog(
    val errorMessage: String
)
