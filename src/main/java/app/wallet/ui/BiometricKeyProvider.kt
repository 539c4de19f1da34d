/*
 * Supplies one AES key kept in the Android keystore under a fixed alias, generating it only when
 * that alias is missing, so every later call returns the same stored key.
 */
package app.wallet.ui

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object BiometricKeyProvider {

    // Creates the AES key on first use; it is bound to user authentication and dropped when biometrics change
    @JvmStatic
    fun getOrCreateKey(): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The keystore must be loaded before any alias lookup; AndroidKeyStore takes no input
        // stream, so null is passed.
        keyStore.load(null)

        if (!keyStore.containsAlias("91payment")) {
            // CBC with PKCS7 padding means any cipher using this key needs the IV from encryption
            // to decrypt later.
            val spec = KeyGenParameterSpec.Builder(
                "91payment",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(true)
                .build()

            val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                "AndroidKeyStore"
            )
            keyGenerator.init(spec)
            keyGenerator.generateKey()
        }
        return keyStore.getKey("91payment", null) as SecretKey
    }
}
