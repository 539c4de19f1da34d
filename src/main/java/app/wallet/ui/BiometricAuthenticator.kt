/*
 * Wraps the AndroidX biometric prompt around a given cipher, and reads and clears Base64 values in
 * a SharedPreferences store. The caller assigns executor, promptInfo, biometricManager and prefs
 * first. refresh then reads the strong-biometrics state into status, and authenticate shows the
 * prompt only when that status is Success. Prompt errors are mapped to a ViewEvent and passed to
 * onError. On success the result's CryptoObject goes to onSucceed, and anything onSucceed throws
 * goes to onSucceedButError.
 */
package app.wallet.ui

import android.content.SharedPreferences
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import java.util.concurrent.Executor
import javax.crypto.Cipher

class BiometricAuthenticator {
    /**
     * Null until refresh runs or a caller assigns it; while it is null, requireStatus throws and
     * authenticate shows nothing.
     */
    var status: BiometricStatus? = null
    var prefs: SharedPreferences? = null
    /**
     * These three must be assigned before authenticate or refresh is called, since reading an
     * unassigned lateinit property throws.
     */
    lateinit var executor: Executor
    lateinit var promptInfo: BiometricPrompt.PromptInfo
    lateinit var biometricManager: BiometricManager

    fun authenticate(
        fragment: Fragment,
        cipher: Cipher,
        onError: (ViewEvent) -> Unit,
        onSucceedButError: (Exception) -> Unit,
        onSucceed: (BiometricPrompt.CryptoObject) -> Unit
    ) {
        // A new prompt and callback are built on every call, and the callbacks run on executor.
        BiometricPrompt(fragment, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                onError(
                    when (errorCode) {
                        // Hardware, storage, vendor and system-cancel errors all map to Permanent.
                        BiometricPrompt.ERROR_HW_UNAVAILABLE,
                        BiometricPrompt.ERROR_NO_SPACE,
                        BiometricPrompt.ERROR_CANCELED,
                        BiometricPrompt.ERROR_VENDOR,
                        BiometricPrompt.ERROR_HW_NOT_PRESENT -> ViewEvent.Permanent

                        // A timeout or an unprocessable attempt maps to Current.
                        BiometricPrompt.ERROR_UNABLE_TO_PROCESS,
                        BiometricPrompt.ERROR_TIMEOUT -> ViewEvent.Current

                        // Temporary and permanent lockout are reported the same way.
                        BiometricPrompt.ERROR_LOCKOUT,
                        BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> ViewEvent.Lockout

                        // Dismissal by the user or the negative button maps to Cancel.
                        BiometricPrompt.ERROR_USER_CANCELED,
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> ViewEvent.Cancel

                        // Missing enrolment or device credential maps to UserSettings; any other
                        // code returns without calling onError.
                        BiometricPrompt.ERROR_NO_BIOMETRICS,
                        BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> ViewEvent.UserSettings

                        else -> return
                    }
                )
            }

            // A single unrecognised attempt only calls super, so no callback is given anything.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                try {
                    // If the result carries no CryptoObject, onSucceed is not called and nothing
                    // is reported.
                    result.cryptoObject?.let(onSucceed)
                } catch (e: Exception) {
                    // Exceptions thrown inside onSucceed land here instead of escaping the prompt
                    // callback.
                    onSucceedButError(e)
                }
            }
        }).apply {
            // With any other status, including null, the prompt is built but never shown, so no
            // callback fires.
            if (status == BiometricStatus.Success) {
                authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
            }
        }
    }

    /**
     * Throws when prefs is unset and returns null for a missing key; Base64.decode throws on
     * malformed text.
     */
    fun loadBytes(key: String): ByteArray? =
        (prefs ?: throw IllegalArgumentException("did you Biometrics yet?"))
            .getString(key, null)
            ?.let { Base64.decode(it, Base64.DEFAULT) }

    fun clearStoredValues() {
        // Does nothing when prefs is null; apply writes the cleared store asynchronously.
        prefs?.edit()?.clear()?.apply()
    }

    /** Reads the device's strong-biometrics state again (a setting may have changed since [status] was set). */
    fun refresh() {
        // A result code not listed below leaves status as it was.
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> status = BiometricStatus.Success
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> status = BiometricStatus.TemporaryError
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED,
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED,
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> status = BiometricStatus.NeedUserSetting
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> status = BiometricStatus.DeviceNotSupported
        }
    }

    /** The device's biometrics state as set (ActivateListener's check before the prompt). */
    fun checkStatus(): BiometricStatus? = status

    /**
     * Throws until refresh has run or status has been assigned.
     */
    fun requireStatus(): BiometricStatus =
        status ?: throw IllegalArgumentException("biometrics should be init first!")
}
