package app.ui.listeners2

/**
 * The LINE binding privacy policy (WebApiServiceKt.getLineBindingPrivacyPolicy): API0001 with the
 * policy's HTML in [data].
 */
data class LineBindingPrivacyPolicy(
    val returnCode: String? = null,
    val message: String? = null,
    val data: String? = null,
)
