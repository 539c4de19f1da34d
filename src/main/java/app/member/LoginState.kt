package app.member

/** Whether a member is signed in, under the name the coupon detail's collect button asks (FeatureFlags.isLoggedIn). */
typealias LoginState = app.helper.FeatureFlags
