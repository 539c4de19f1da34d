/*
 * A no-argument callback that asks the fragment's confirm view model to launchWithResult.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmToPayFragment

class RefreshWalletLambda(private val fragment: ConfirmToPayFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.confirmViewModel.launchWithResult()
    }
}
