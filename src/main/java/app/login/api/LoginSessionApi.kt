package app.login.api

/** The same login session type as [app.session.LoginSessionApi], named from this package. */
typealias LoginSessionApi = app.session.LoginSessionApi
