package legacypreference

/** The app's old default preferences (app.cookie.DefaultPrefs), as the SMS code page names them. */
typealias LegacyPreferences = app.cookie.DefaultPrefs
