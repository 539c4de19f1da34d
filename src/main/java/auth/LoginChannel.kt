package auth

/** The sign-in method the SMS code is confirmed for (app.member.auth.LoginProvider: its value goes to the resend calls), as the SMS code presenter names it. */
typealias LoginChannel = app.member.auth.LoginProvider
