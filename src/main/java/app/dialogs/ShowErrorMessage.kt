package app.dialogs

/**
 * A null message makes the handler fall back to a generic busy text.
 */
data class ShowErrorMessage(
    val message: String? = null,
    val shouldGoBack: Boolean = false,
)
