package app.resource

/**
 * Event payload for an announcement: its type (the announcement action's code, which
 * MainActivityDialogObserver branches on) plus the text to show.
 */
data class ShowAnnouncement(
    @JvmField val type: Int,
    @JvmField val message: String,
)
