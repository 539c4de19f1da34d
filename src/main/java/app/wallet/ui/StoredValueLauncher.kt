/*
 * Click action that packages a stored-value card's id, edit and delete flags, optional title and
 * source with the StoredValue page. It then passes this to the host's launcher.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardIdType
import com.garravio.sdk.wallet.WalletPage

class StoredValueLauncher(
    private val host: LocalePreferences,
    private val cardId: String,
    private val allowEdit: Boolean,
    private val allowDelete: Boolean,
    private val title: String?,
    private val source: CardIdType
) : () -> Unit {
    override fun invoke() {
        val info = WalletStoredValueInfo(
            cardId,
            WalletPage.StoredValue,
            allowEdit,
            allowDelete,
            title,
            source,
        )
        host.launcher.launch(info)
    }
}
