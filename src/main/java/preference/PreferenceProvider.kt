package preference

/** The member-zone preference stores, as the cart screen names them. */
typealias PreferenceProvider = app.preference.PreferenceProvider
