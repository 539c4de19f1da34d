package preference

/** The member-zone preference store's type (app.preference.BrivaNorType), as the cart screen names it. */
typealias MemberZoneType = app.preference.BrivaNorType
