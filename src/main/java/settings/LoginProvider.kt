package settings

/** How the member signs in (app.settings.LoginProvider), as the SMS code presenter names it. */
typealias LoginProvider = app.settings.LoginProvider
