package app.repo

/** How a preference write is saved: SYNC commits before returning, ASYNC applies in the background. */
enum class SyncMode { SYNC, ASYNC }
