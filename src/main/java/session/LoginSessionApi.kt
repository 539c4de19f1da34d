package session

/** [app.session.LoginSessionApi] under the package the force-logout helper imports it from. */
typealias LoginSessionApi = app.session.LoginSessionApi
