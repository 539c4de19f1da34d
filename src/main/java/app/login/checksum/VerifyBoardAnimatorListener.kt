package app.login.checksum

/** Shows the SMS code page's resend / dial board as its slide starts (ShowOnAnimationStartListener), as the merged listener names it. */
typealias VerifyBoardAnimatorListener = ShowOnAnimationStartListener
