package app.result

/** The announcement and forced-logout lists zipped into one answer (Function2BiFunction's result). */
typealias ZippedResult = welcome.AnnouncementResult
