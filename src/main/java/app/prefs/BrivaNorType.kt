package app.prefs

/** The same preference file kinds as [y3.BrivaNorType], named from this package. */
typealias BrivaNorType = y3.BrivaNorType
