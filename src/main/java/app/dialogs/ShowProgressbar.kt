/*
 * UI state telling observers whether the progress bar should be visible.
 */
package app.dialogs

data class ShowProgressbar(
    val shouldShow: Boolean,
)
