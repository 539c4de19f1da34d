package session

/** The login's referral context ([app.config2.LoginContext]: `UserSession(context).load()`), under the name the login page uses. */
typealias UserSession = app.config2.LoginContext
