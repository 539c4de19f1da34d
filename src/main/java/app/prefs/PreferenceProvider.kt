package app.prefs

/** The same preference files as [y3.PreferenceProvider], named from this package. */
typealias PreferenceProvider = y3.PreferenceProvider
