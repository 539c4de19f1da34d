package app.login.style

/** The simple login page's "log in / register" button look (LoginAndRegisterButton), as the page names it. */
typealias LoginAppMode = LoginAndRegisterButton
