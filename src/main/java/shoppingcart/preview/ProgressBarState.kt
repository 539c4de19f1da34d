/*
 * Tells whether the progress bar should show; toString names it ShowProgressBar.
 */
package shoppingcart.preview

data class ProgressBarState(val shouldShowProgressBar: Boolean) {
    override fun toString(): String = "ShowProgressBar(shouldShowProgressBar=$shouldShowProgressBar)"
}
