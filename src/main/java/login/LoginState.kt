package login

import app.helper.FeatureFlags

/** Whether a member is signed in on this device. */
fun isLoggedIn(): Boolean = FeatureFlags.isLoggedIn()
