/*
 * Encrypts a password with a key from BiometricKeyProvider after a strong biometric prompt and
 * keeps the result in shared preferences separated by uuid. Construction sets up a
 * BiometricAuthenticator and refreshes its status. authenticate first initialises a cipher only to
 * check the key: an invalidated key or bad parameters give ResetBiometrics. Otherwise a second
 * cipher goes to the prompt, and the encrypted password and IV are saved. isEnrolled checks only
 * the stored ciphertext.
 */
package app.wallet.ui

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import javax.crypto.Cipher

class BiometricAuthenticatorImpl(
    activity: FragmentActivity,
    uuid: String
) : WalletSupport {
    /**
     * This holds the BiometricKeyProvider object, not a java KeyStore; the local keyStore values
     * in authenticate shadow it with an AndroidKeyStore instance.
     */
    val keyStore = BiometricKeyProvider
    val biometricState: BiometricAuthenticator =
        BiometricAuthenticator().apply {
            // A prompt that allows only BIOMETRIC_STRONG and no device credential must set
            // negative button text, or the builder rejects it.
            promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(StringResources.biometrics_prompt_title))
                .setNegativeButtonText(activity.getString(StringResources.cancel))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build()
            biometricManager = BiometricManager.from(activity.applicationContext)
            executor = ContextCompat.getMainExecutor(activity)
            // Putting the uuid in the file name keeps each wallet's ciphertext and IV apart.
            prefs = activity.applicationContext
                .getSharedPreferences("payment.sdk.bios-$uuid", Context.MODE_PRIVATE)
            // Any other result leaves the status as it is
            refresh()
        }

    fun authenticate(
        fragment: Fragment,
        password: String,
        onResult: (BiometricResult) -> Unit
    ) {
        // Every path through the try assigns this; any other exception from cipher setup goes to
        // the caller.
        var keyValidity: KeyValidity
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            // This cipher only checks the key; if init throws, no prompt is shown.
            cipher.init(Cipher.ENCRYPT_MODE, keyStore.getOrCreateKey())
            keyValidity = KeyValidity.Valid

        } catch (e: KeyPermanentlyInvalidatedException) {
            // The key can no longer be used, so drop it from the keystore
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // AndroidKeyStore must be loaded before entries can be deleted.
            keyStore.load(null)
            keyStore.deleteEntry("91payment")
            keyValidity = KeyValidity.KeyPermanentlyInvalidated
        } catch (e: InvalidAlgorithmParameterException) {
            keyValidity = KeyValidity.InvalidAlgorithmParameter
        }

        when(keyValidity) {
            KeyValidity.KeyPermanentlyInvalidated,
                KeyValidity.InvalidAlgorithmParameter -> {
                    onResult(BiometricResult.ResetBiometrics)
                }
            KeyValidity.Valid -> {
                val encryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                // Encrypt-mode init generates a random IV, which is needed later to decrypt the
                // ciphertext.
                encryptCipher.init(Cipher.ENCRYPT_MODE, keyStore.getOrCreateKey())

                biometricState.authenticate(
                    fragment,
                    encryptCipher,
                    {
                        // The value this callback receives is turned into a result by
                        // BiometricResult.fromType.
                        onResult(BiometricResult.fromType(it))
                    },
                    {
                        // Treats the key as unusable: the entry is deleted before ResetBiometrics
                        // is reported.
                        val keyStore = KeyStore.getInstance("AndroidKeyStore")
                        keyStore.load(null)
                        keyStore.deleteEntry("91payment")
                        onResult(BiometricResult.ResetBiometrics)
                    },
                ) { result ->
                    result.cipher?.let { it ->
                        val passInBytes = password.toByteArray(Charsets.UTF_8)

                        // "bio.k1" holds the encrypted password, "bio.k2" the cipher's IV
                        it.doFinal(passInBytes)?.let { cipherBytes ->
                            val preferences = requireNotNull(
                                this@BiometricAuthenticatorImpl.biometricState.prefs
                            ) { "did you init Biometrics yet?" }
                            val base64Key = Base64.encodeToString(cipherBytes, Base64.DEFAULT)
                            preferences.edit().putString("bio.k1", base64Key).apply()
                        }

                        it.iv?.let { initVectorBytes ->
                            val preferences = requireNotNull(
                                this@BiometricAuthenticatorImpl.biometricState.prefs
                            ) { "did you init Biometrics yet?" }
                            val base64EncryptKey =
                                Base64.encodeToString(initVectorBytes, Base64.DEFAULT)
                            preferences.edit().putString("bio.k2", base64EncryptKey).apply()
                        }
                        // Success is reported only inside the non-null cipher branch, so a result
                        // without a cipher calls onResult never.
                        onResult(BiometricResult.Success)
                    }
                }
            }
        }

    }

    fun isEnrolled(): Boolean {
        // Enrollment means a ciphertext exists under bio.k1; the IV entry is not checked.
        return biometricState.loadBytes("bio.k1") != null
    }
}
