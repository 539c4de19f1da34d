/*
 * Immutable code-entry state with empty and no-op defaults.
 */
package app.wallet.ui

data class VerifyCodeFieldState(
    val verifyCode: String = "",
    val errorCodeMessageType: VerifyCodeError? = null,
    val onVerifyCodeChange: (String) -> Unit = {},
    val verify: () -> Unit = {}
)
