package app.jalnetix

/**
 * Defaults to showing the empty view.
 */
data class ShowEmptyView(val shouldShow: Boolean = true)

/** The empty-view event under the name the pickup list's fetch and search coroutines post it by. */
typealias ShowEmptyViewEvent = ShowEmptyView
