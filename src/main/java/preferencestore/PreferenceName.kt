package preferencestore

/** The member-zone preference store's type (app.preference.BrivaNorType), as the SMS code page names it. */
typealias PreferenceName = app.preference.BrivaNorType
