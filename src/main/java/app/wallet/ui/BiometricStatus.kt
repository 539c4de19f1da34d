package app.wallet.ui

/**
 * What the device's strong biometrics allow (BiometricAuthenticatorImpl, from BiometricManager.canAuthenticate):
 * usable, briefly unavailable, not enrolled / needing an update, or not supported.
 */
enum class BiometricStatus { Success, TemporaryError, NeedUserSetting, DeviceNotSupported }
