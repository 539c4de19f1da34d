/*
 * Holds an optional error message and a go-back flag, defaulting to null and false.
 */
package app.brivanor.cardmanager

data class ShowErrorMessage(
    val message: String? = null,
    val shouldGoBack: Boolean = false
)
