package settings

/** The shop's market (app.settings.AppEnvironment: tw, hk, my, ...), as the SMS code page names it. */
typealias CountryCode = app.settings.AppEnvironment
