/*
 * Forwards a non-null loading state to the owner's loading listener, if one is set; null states
 * are dropped.
 */
package app.wallet

internal class WalletVerifyResultHandler(
    val owner: WalletSdkController
) : (Boolean?) -> Unit {
    override fun invoke(isLoading: Boolean?) {
        if (isLoading != null) {
            owner.loadingListener?.invoke(isLoading)
        }
    }
}
