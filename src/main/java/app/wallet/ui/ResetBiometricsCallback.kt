package app.wallet.ui

import java.security.KeyStore

// Clears the stored biometric state and removes the key from the Android keystore.
class ResetBiometricsCallback(
    private val biometricsStore: BiometricAuthenticatorImpl,
    private val onResult: (BiometricResult) -> Unit
) : (Exception) -> Unit {
    /**
     * The exception is ignored; any failure resets biometrics the same way.
     */
    override fun invoke(exception: Exception) {
        biometricsStore.biometricState.clearStoredValues()
        KeyStore.getInstance("AndroidKeyStore").run {
            // The Android keystore must be loaded, with null parameters, before entries can be
            // deleted.
            load(null)
            deleteEntry("91payment")
        }
        // Reported only after the state and key are both removed.
        onResult.invoke(BiometricResult.ResetBiometrics)
    }
}
