/*
 * Decrypts the ciphertext with the cipher from a biometric CryptoObject and passes the UTF-8 text
 * to onResult.
 */
package app.wallet.ui

import androidx.biometric.BiometricPrompt

class DecryptAndDeliver(
    private val data: ByteArray,
    private val onResult: (String) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A null argument throws here, because it is cast to a non-null type.
        val cipher = (p1 as BiometricPrompt.CryptoObject).cipher
            ?: return
        val decrypted = cipher.doFinal(data) ?: return
        val s = String(decrypted, Charsets.UTF_8)
        onResult(s)
    }
}
