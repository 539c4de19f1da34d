package preferencestore

/** The member-zone preference stores (app.preference.PreferenceProvider), as the SMS code page names them. */
typealias PreferenceStore = app.preference.PreferenceProvider
