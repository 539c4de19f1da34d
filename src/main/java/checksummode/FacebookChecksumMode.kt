package checksummode

/** The SMS code page's next button in the Facebook look ("completed"), as the page names it. */
typealias FacebookChecksumMode = app.login.style.FacebookLoginButton
