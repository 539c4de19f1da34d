/*
 * Wraps the login preferences that LoginViewModel uses for saved login state.
 */
package app.login3

import app.login2.LoginPreferences

class LoginPhoneRepo(
    val phoneShareprefs: LoginPreferences
)
