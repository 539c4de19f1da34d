package app.login3

/** The member module's login session ([LoginSessionManager]) under the name its module class builds it by. */
typealias CartPageState = LoginSessionManager
