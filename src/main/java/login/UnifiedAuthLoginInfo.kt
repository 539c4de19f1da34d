package login

/**
 * The shop's third-party sign-in as the login page offers it (the login API's third-party auth
 * info, API3261): the third party's login page and the text of its button.
 */
data class UnifiedAuthLoginInfo(val authUrl: String = "", val buttonText: String = "")
