package checksummode

/** The SMS code page's next button in the theme's primary look ("next step"), as the page names it. */
typealias DefaultChecksumMode = app.login.style.DefaultLoginButton
