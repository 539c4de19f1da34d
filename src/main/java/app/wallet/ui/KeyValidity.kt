package app.wallet.ui

/** Whether the biometric key in the Android keystore can still start a cipher (BiometricAuthenticatorImpl). */
enum class KeyValidity { Valid, KeyPermanentlyInvalidated, InvalidAlgorithmParameter }
