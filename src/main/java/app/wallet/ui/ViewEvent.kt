package app.wallet.ui

/** A biometric prompt's error, sorted by what the user can do about it (BiometricAuthenticator.authenticate). */
enum class ViewEvent { Permanent, Current, Lockout, Cancel, UserSettings }
