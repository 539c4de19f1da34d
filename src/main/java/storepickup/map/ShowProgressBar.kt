/*
 * Event telling the view whether to show the progress bar; it defaults to showing.
 */
package storepickup.map

data class ShowProgressBar(
    val shouldShow: Boolean = true
)
