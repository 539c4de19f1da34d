package app.resource

/**
 * Event payload for an announcement: a code plus the text to show.
 */
data class ShowAnnouncement(
    val code: Int,
    val message: String,
)
