package app.jalnetix

/**
 * Defaults to showing the empty view.
 */
data class ShowEmptyView(val shouldShow: Boolean = true)
