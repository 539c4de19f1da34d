/*
 * Starts the stored-value wallet flow for one card, identifying it as a membership card by its
 * card code, through the activity's wallet launcher.
 */
package app.brivanor.cardmanager

import app.wallet.WalletEvent
import app.wallet.WalletLauncher2
import app.wallet.WalletLauncher2.WalletLauncherDefaults.launchWithDefaults
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.garravio.sdk.wallet.CardIdType

internal class CardNavigationHandler(
    private val owner: MemberCardManagerActivity
) : (StoredValueWalletCard) -> Unit {

    override fun invoke(walletCard: StoredValueWalletCard) {
        val cardId = walletCard.cardCode
        ((owner.walletLauncher.value) as WalletLauncher2)
            .setOnFinished(LoadingStateHandler(owner))
        ((owner.walletLauncher.value) as WalletLauncher2)
            .launchWithDefaults(WalletEvent.StoredValue(CardIdType.MembershipCard, cardId))
    }
}
