/*
 * Carries whether a progress bar should be shown or hidden.
 */
package app.member2

data class ShowProgressBar(
    val shouldShow: Boolean
)
